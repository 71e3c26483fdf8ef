/*
 * Builds the storage paths. The base directory is either ".UXCam_Temp" under external files
 * (falling back to internal files) or an internal "UXBrowser" folder. The hidden directory is base
 * + "/." + package + "/". The data file name joins the user id, app id, package and "data.txt"
 * with '$'.
 */
package com.uxcam.storage;

import android.os.Environment;

import com.uxcam.config.DialogStrings;
import com.uxcam.config.UserStore;
import com.uxcam.util.AppUtils;

import java.io.File;

public final class StoragePaths {
    public static String getHiddenDirPath() {
        // For example, base "/b" and package "p" give "/b/.p/". The trailing slash lets callers
        // append a file name directly.
        return getBaseDir() + "/." + DialogStrings.appPackage + "/";
    }

    public static String getBaseDir() {
        String baseDir;
        if (DialogStrings.useTempDirectory) {
            String externalPath = getExternalFilesPath();
            baseDir = externalPath + "/.UXCam_Temp";
        } else {
            File storage = new File(AppUtils.getContext().getFilesDir(), "UXBrowser");
            // Only this branch creates its directory; the temp branch relies on writeFile's
            // mkdirs.
            storage.mkdirs();
            baseDir = storage.getAbsolutePath();
        }
        return baseDir;
    }

    public static final String getDataFileName() {
        StringBuilder sb = new StringBuilder();
        UserStore userStore = new UserStore(AppUtils.getContext());
        // For example, user "u", app id "a" and package "p" give "u$a$p$data.txt". A null user id
        // is appended as "null".
        sb.append(userStore.getUserId()).append('$').append(DialogStrings.appId).append('$').append(DialogStrings.appPackage).append('$').append("data.txt");
        return sb.toString();
    }

    // Falls back to the internal files directory when external storage is not enabled, not mounted or unavailable
    private static String getExternalFilesPath() {
        File filesDir;
        // filesDir is assigned inside the condition only when the first operand is false, because
        // of short-circuiting. In every other case it is set on the next line.
        if ((AppUtils.getFlag(AppUtils.storageKey, false) ? !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) : true)
                || (filesDir = AppUtils.getContext().getApplicationContext().getExternalFilesDir(null)) == null) {
            filesDir = AppUtils.getContext().getFilesDir();
        }
        String path = null;
        try {
            // If getPath throws, null is returned, and getBaseDir then builds "null/.UXCam_Temp".
            path = filesDir.getPath();
        } catch (Exception e) {
        }

        return path;
    }
}
