package com.uxcam.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class AppUtils {

    // flags the host app sets in its default shared preferences
    public static String recordingFlag = "uxcam_ask_camera_recording";
    public static String storageKey = "uxcam_external_storage";

    private static Context context;
    private static Activity currentActivity;

    // called on each activity start
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
        context = activity;
    }

    public static Context getContext() {
        return context;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static String getAppName(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getLogPrefix() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.ENGLISH).format(new Date());
    }

    public static String getDeviceDescriptor() {
        return Build.MANUFACTURER + " " + Build.MODEL + " (" + Build.DEVICE + ", API " + Build.VERSION.SDK_INT + ")";
    }

    // where the app's icon is kept
    public static File getCacheFile(Context context) {
        return new File(context.getCacheDir(), "uxcam_icon.png");
    }

    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    public static int getElapsedMillis(Calendar start, Calendar now) {
        return (int) (now.getTimeInMillis() - start.getTimeInMillis());
    }

    public static float getElapsedSeconds(Calendar start, Calendar now) {
        return getElapsedMillis(start, now) / 1000f;
    }

    public static boolean getFlag(String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }
}
