package com.uxcam.crash;

import com.uxcam.SessionReporter;
import com.uxcam.util.AppUtils;
import com.uxcam.util.EventLogger;
import com.uxcam.util.Logger;
import com.uxcam.video.screen.ScreenRecorder;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;

/**
 * Class to capture unhandled exception. It logs the stack trace, stops the screen recording
 * and reports the session before the process is killed.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static String TAG = CrashHandler.class.getSimpleName();
    private Thread.UncaughtExceptionHandler defaultHandler; // Used to keep the existing handler

    /**
     * @param default_handler the handler the exception is passed on to
     */
    public CrashHandler(Thread.UncaughtExceptionHandler default_handler) {
        defaultHandler = default_handler;
    }

    /**
     * This method captures the detail of exception.
     * Then stops the screen recording, reports the session with the stack trace
     * and hands the exception to the previous handler.
     *
     * @param t the thread
     * @param e the unhandled throwable exception
     */

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // The finally block kills the process even if logging, reporting or the previous handler
        // throws.
        try {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result, true);
            e.printStackTrace(printWriter);
            printWriter.flush();
            result.flush();
            String stacktrace = result.toString();

            Logger.log(TAG, "caught in CustomExceptionHandler of UXCam: " + stacktrace);

            // A failure to log the event is swallowed so that the recorder is still stopped and
            // the session still reported.
            try {
                HashMap<String, Object> props = new HashMap<>();
                props.put("exception", e);
                EventLogger.logEvent(AppUtils.getContext(), "UnCaughtExceptionHandled", props);
            } catch (Exception te) {
            }

            //stop screen recorder
            ScreenRecorder.isRecording = false;
            // The recorder is stopped before the report so the recording is closed first. An
            // IOException from stop is ignored so the report still runs.
            if (ScreenRecorder.instance != null) {
                try {
                    ScreenRecorder.instance.stop();
                } catch (IOException recorderEx) {
                }
            }

            SessionReporter.getInstance().report(AppUtils.getContext(), stacktrace);
            // Passing the exception on keeps the previous handler's behaviour in the chain.
            defaultHandler.uncaughtException(t, e);
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }
}
