package com.evroza.ttzn.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppValidation {

    private static AppValidation instance;

    public static AppValidation getInstance() {
        if (instance == null) {
            instance = new AppValidation();
        }
        return instance;
    }

    // amount with two decimals, e.g. 49.00
    public String formatAmount(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }

    // timestamp in milliseconds, formatted with the given pattern
    public String parseTimeStampDate(String timestamp, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        return format.format(new Date(Long.parseLong(timestamp)));
    }

    public String formatDate(String year, String month, String day) {
        return year + "-" + month + "-" + day;
    }
}
