/*
 * Collects log lines in an in-memory buffer, or in a shared-preference string under "uxlog" when
 * the configured persist mode is non-zero. getOldLog drains both stores. It returns the stored
 * text and the buffer under banner headers, clears the stored text, and resets the buffer and the
 * limit flag so logging starts again. All of this state is static and shared by every caller.
 */
package com.uxcam.util;

import com.uxcam.AppConfig;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger {

    /**
     * Null until the first log call or after getOldLog, and created lazily.
     */
    private static StringBuilder logBuffer;
    /**
     * Once true, log drops every line until getOldLog resets it.
     */
    private static boolean limitReached = false;

    public static String getOldLog() {

        String oldLogTitle = "====================OLD LOG======================";
        String rule = "===============================================";
        String lineSeparator = System.getProperty("line.separator");

        PreferenceHelper preferenceHelper = new PreferenceHelper(AppUtils.getContext());
        String oldlog = preferenceHelper.getString("uxlog");
        if (oldlog == null) {
            oldlog = "";
        }

        // Cleared after reading so each stored line is returned only once.
        preferenceHelper.putString("uxlog", "");


        String newLogTitle = "====================UXCAM======================";

        StringBuilder tmp = logBuffer == null ? new StringBuilder() : logBuffer;

        logBuffer = null;
        limitReached = false;

        // oldlog already ends with a line separator (added in log), so the rule that follows it
        // starts on a new line.
        return rule + lineSeparator + oldLogTitle + lineSeparator + rule + lineSeparator + oldlog + rule + lineSeparator + newLogTitle + lineSeparator + rule + lineSeparator + tmp.toString();
    }

    public static void log(String type, String message) {

        if (limitReached) {
            return;
        }

        if (logBuffer == null) {
            logBuffer = new StringBuilder();
        }

        // The size is checked before appending, so the buffer can pass 500000 by one line, and the
        // last line kept is the limit notice. In persist mode the buffer stays empty, so this
        // limit never triggers there.
        if (logBuffer.length() > 500000) {
            limitReached = true;
            type = "limit Exceeded";
            message = "LOG LENGTH EXCEEDED 500000";
        }

        try {
            String newLine = System.getProperty("line.separator") + AppUtils.getLogPrefix() + "[" + type + "]" + message;

            // Persisted logging keeps lines in preferences instead of the in-memory buffer
            if (AppConfig.getInstance().getLogPersistMode() != 0) {

                PreferenceHelper preferenceHelper = new PreferenceHelper(AppUtils.getContext());
                String oldLog = preferenceHelper.getString("uxlog");
                if (oldLog == null) {
                    oldLog = "";
                }

                oldLog = oldLog + newLine + System.getProperty("line.separator");

                // A line that would bring the stored text to 50000 characters or more is dropped,
                // but a later, shorter line may still fit.
                if (oldLog.length() < 50000) {
                    preferenceHelper.putString("uxlog", oldLog);
                }

            } else {
                logBuffer.append(newLine);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logException(String type, Throwable exception) {

        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);
        // The whole stack trace text becomes a single log message.
        exception.printStackTrace(printWriter);

        String message = result.toString();
        log(type, message);
    }
}
