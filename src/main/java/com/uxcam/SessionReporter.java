package com.uxcam;

import android.app.Activity;
import android.content.Context;

import com.uxcam.storage.SessionFileWriter;
import com.uxcam.util.AppUtils;
import com.uxcam.util.EventLogger;
import com.uxcam.util.Logger;
import com.uxcam.video.screen.RecordingState;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Keeps the session's start, the clock of its events and screens, and writes the session file
 * when the session ends (reason empty) or crashes (reason is the stack trace).
 */
public final class SessionReporter implements OnVerificationListener {
    private static final String TAG = SessionReporter.class.getSimpleName();
    private static SessionReporter instance;
    static Calendar sessionStart = Calendar.getInstance();

    public static SessionReporter getInstance() {
        if (instance == null) {
            instance = new SessionReporter();
        }
        return instance;
    }

    public static Calendar getSessionStart() {
        return sessionStart;
    }

    // a verified session starts: its clock is reset and the started activity's screen is tracked anew
    @Override
    public void onVerificationSuccess() {
        sessionStart = Calendar.getInstance();
        Logger.log(TAG, "Verification successful, session started");
        Activity activity = AppUtils.getCurrentActivity();
        if (activity != null && RecordingState.recordedActivities.contains(activity)) {
            UXCamSession.onActivityStarted(false);
        }
    }

    public final File report(Context context, String reason) {
        File file = new SessionFileWriter(reason).createSessionFile();
        HashMap<String, Object> props = new HashMap<>();
        props.put("file", file);
        props.put("crashed", !reason.isEmpty());
        EventLogger.logEvent(context, "sessionReported", props);
        return file;
    }
}
