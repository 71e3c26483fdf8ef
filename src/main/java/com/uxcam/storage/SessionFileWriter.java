/*
 * Builds one JSON record of device, app and tracker data and writes it to the hidden session
 * directory, gzipped when DialogStrings.compressFiles is set. createSessionFile checks the crash
 * reason and the required screens and events, then drains the EventTracker events, log and
 * timeline into the record. It writes the file first and only then decides whether to keep it. If
 * the session is too short or any check fails, the whole directory is deleted and a
 * "sessionIgnored" counter is bumped; otherwise success counters are updated.
 */
package com.uxcam.storage;

import android.content.Context;
import android.os.Build;

import com.uxcam.AppConfig;
import com.uxcam.config.DialogStrings;
import com.uxcam.tracking.EventTracker;
import com.uxcam.util.AppConstants2;
import com.uxcam.util.AppUtils;
import com.uxcam.util.DeviceUtils;
import com.uxcam.util.EventLogger;
import com.uxcam.util.Logger;
import com.uxcam.util.PreferenceHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionFileWriter {

    private static String TAG = SessionFileWriter.class.getSimpleName();
    /**
     * Crash reason, stored under "cr". An empty string means no crash. It must be non-null,
     * because isEmpty is called on it and a NullPointerException is not caught below.
     */
    private String reason;

    public SessionFileWriter(String crashReason) {
        reason = crashReason;
    }


    /**
     * Writes the payload into the hidden session directory, gzipped when compression is enabled
     *
     * @param fileName name of the file inside the hidden directory
     * @param payload  content to write
     */
    public static void writeFile(String fileName, String payload) throws IOException {
        File folder = new File(StoragePaths.getHiddenDirPath());
        // writeFile creates the directory itself, since getBaseDir only creates it on the
        // internal-storage path.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File file = new File(folder, fileName);
        if (DialogStrings.compressFiles) {
            // Try-with-resources closes zipStream before fos, so the gzip trailer is written
            // before the file closes. The file name is the same whether or not the data is
            // compressed.
            try (FileOutputStream fos = new FileOutputStream(file);
                 GZIPOutputStream zipStream = new GZIPOutputStream(fos)) {
                zipStream.write(payload.getBytes());
            }
        } else {
            try (FileOutputStream fos = new FileOutputStream(file)) {
                fos.write(payload.getBytes());
            }
        }
    }

    public final File createSessionFile() {

        try {

            JSONObject obj = new JSONObject();

            Context context = AppUtils.getContext();

            obj.put("apd", DialogStrings.appPackage);
            obj.put("did", DeviceUtils.getDeviceId(context));
            obj.put("osn", DeviceUtils.getSdkVersionName());
            obj.put("dvt", DeviceUtils.getDeviceType(context));

            // Whichever value is smaller goes to "wd" and the larger to "ht". For example,
            // smallerDim "2340" and largerDim "1080" take the else branch, giving wd 1080 and ht
            // 2340. Non-numeric values throw NumberFormatException, which the catch does not
            // handle.
            String smallerDim = DeviceUtils.getScreenDimension(context, 2);
            String largerDim = DeviceUtils.getScreenDimension(context, 1);
            if (Integer.parseInt(largerDim) > Integer.parseInt(smallerDim)) {
                obj.put("wd", smallerDim);
                obj.put("ht", largerDim);
            } else {
                obj.put("wd", largerDim);
                obj.put("ht", smallerDim);
            }

            obj.put("rl", String.valueOf(context.getResources().getDisplayMetrics().densityDpi));
            obj.put("d", AppUtils.getDeviceDescriptor());
            obj.put("cv", Build.VERSION.RELEASE);
            obj.put("cn", Build.MANUFACTURER);
            obj.put("dmn", Build.MODEL);
            obj.put("dan", AppConfig.appName);
            obj.put("aid", DialogStrings.appId);
            obj.put("av", AppUtils.getAppVersion(context));
            obj.put("sv", AppConstants2.platform + ".2.6.5");

            if (!DialogStrings.hideAppName) {
                obj.put("app_name", AppUtils.getAppName(AppUtils.getContext()));
            }

            obj.put("isF", (AppConfig.isFlagged) ? 1 : 0);
            // extrasFile must be a valid JSON object string. Otherwise a JSONException makes the
            // method return null.
            obj.put("misc", new JSONObject(DialogStrings.extrasFile));
            obj.put("cr", reason);

            boolean ignoreSession = false;
            // The session is flagged in four cases: the reason is empty while one is required, a
            // reason is present while reasons are not allowed, any required screen is missing, or
            // any required event is missing. Each loop stops at the first miss.
            if (reason.isEmpty() && DialogStrings.reasonRequired) {
                ignoreSession = true;
            }

            if (!reason.isEmpty() && !DialogStrings.reasonAllowed) {
                ignoreSession = true;
            }

            for (String eachScreen : DialogStrings.requiredScreens) {
                if (!EventTracker.getInstance().hasScreen(eachScreen)) {
                    ignoreSession = true;
                    break;
                }
            }

            Iterator events = DialogStrings.requiredEvents.iterator();
            while (events.hasNext()) {
                String event = (String) events.next();
                if (!EventTracker.getInstance().hasEvent(event)) {
                    ignoreSession = true;
                    break;
                }
            }

            // The same timestamp string goes into "tt" and is later parsed as an int for the
            // minimum-duration check.
            String ts = EventTracker.getInstance().getTimestamp();
            obj.put("tt", ts);

            // The tags must be built before setEvents replaces the event list on the next line, or
            // they would be empty.
            obj.put("tags", EventTracker.getInstance().buildEventsJson());
            Logger.log(TAG, "Fetch Log and Clean");

            /* Starts Fetching Events*/
            EventTracker.getInstance().setEvents(new ArrayList());
            obj.put("log", Logger.getOldLog());
            obj.put("ut", EventTracker.getInstance().drainTimeline());
            /* Ends Fetching Events*/

            // Putting all data to file
            String fn = StoragePaths.getDataFileName();

            // The file is written even for sessions that are about to be ignored. The path below
            // is built the same way writeFile builds it, because getHiddenDirPath ends with "/".
            writeFile(fn, obj.toString());
            File sessionFile = new File(StoragePaths.getHiddenDirPath() + fn);

            // Sessions that are too short or fail the configured conditions are deleted
            if (Integer.parseInt(ts) < DialogStrings.minDuration || DialogStrings.ignoreSession || ignoreSession) {
                // Deletes the whole hidden directory, not just this file. For example, ts "3" with
                // minDuration 5 lands here. The same File is returned in both branches, so callers
                // must check exists() to tell them apart.
                AppUtils.deleteRecursively(sessionFile.getParentFile());
                HashMap<String, Object> props = new HashMap<>();
                props.put("ignoreSession", DialogStrings.ignoreSession);
                // The global ignore flag is reset after it is recorded, so it affects only one
                // session.
                DialogStrings.ignoreSession = false;
                EventLogger.logEvent(AppUtils.getContext(), "sessionIgnored", props);
                PreferenceHelper prefs = new PreferenceHelper(context);
                prefs.incrementInt("sessionIgnored");
                return sessionFile;
            } else {
                // Records a successful write, increments the session count and stores the package
                // under "lastCompletedSession".
                new PreferenceHelper(context).incrementInt("fileWritten");
                new PreferenceHelper(context).incrementSessionCount();
                new PreferenceHelper(context).putString("lastCompletedSession", DialogStrings.appPackage);
                return sessionFile;
            }
        } catch (JSONException | IOException e) {
            PreferenceHelper prefs = new PreferenceHelper(AppUtils.getContext());
            prefs.incrementInt("fileWritingFailed");
            Logger.log(TAG, "Exception in GenerateJSONFile -> createFile ");
            HashMap<String, Object> props = new HashMap<>();
            EventLogger.logEvent(AppUtils.getContext(), "textFileWriteException", props);
        }
        // Null means the record could not be built or written.
        return null;
    }
}
