/*
 * Gathers device facts: the SDK codename for the running API level, a cached device identifier,
 * screen width or height in pixels, and a phone or tablet label. Every method is static. Only the
 * identifier is cached, in a static field that lasts for the life of the process.
 */
package com.uxcam.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;
import java.math.BigInteger;
import java.security.SecureRandom;

public final class DeviceUtils {

    private static String deviceId;

    public static String getSdkVersionName() {
        StringBuilder builder = new StringBuilder();
        // Each public VERSION_CODES field whose int value equals SDK_INT is appended with a
        // leading space. If several names share that value, all of them appear, so on API 28 the
        // result could be " P".
        for (Field field : Build.VERSION_CODES.class.getFields()) {
            String name = field.getName();
            int value = -1;
            try {
                // The fields are static, so the instance argument is ignored. A non-int field
                // throws and keeps -1, which never equals SDK_INT.
                value = field.getInt(new Object());
            } catch (IllegalArgumentException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (NullPointerException ignored) {
            }
            if (value == Build.VERSION.SDK_INT) {
                builder.append(" ").append(name);
            }
        }
        return builder.toString();
    }

    public static String getDeviceId(Context context) {
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), "android_id");
            // If no Android ID is available, 64 random bits are used as a hex string of at most 16
            // characters. It is kept only in memory, so a new process produces a new value.
            if ((deviceId == null) || (deviceId.equals("")) || (deviceId.isEmpty())) {
                SecureRandom random = new SecureRandom();
                deviceId = new BigInteger(64, random).toString(16);
            }
        }
        return deviceId;
    }

    public static String getScreenDimension(Context context, int screenprop) {
        String string = "0";
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        int screenWidth = 0;
        int screenHeight = 0;

        // screenprop 1 gives the width and 2 gives the height. Any other value returns "0".
        if (screenprop == 1) {
            screenWidth = displayMetrics.widthPixels;
            string = String.valueOf(screenWidth);
        } else if (screenprop == 2) {
            screenHeight = displayMetrics.heightPixels;
            string = String.valueOf(screenHeight);
        }
        return string;
    }

    public static boolean isTablet(Context context) {

        // Both the large and xlarge size classes count as tablet, so a large screen returns
        // "Tablet".
        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        return (xlarge || large);
    }

    public static String getDeviceType(Context context) {
        return isTablet(context) ? "Tablet" : "Phone";
    }
}
