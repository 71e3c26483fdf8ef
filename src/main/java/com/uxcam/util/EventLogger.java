package com.uxcam.util;

import android.content.Context;

import java.util.Map;

// The library's own event log: a log line and a counter per event name
public final class EventLogger {

    public static void logEvent(Context context, String name, Map props) {
        Logger.log("EventLogger", name + " " + props);
        new PreferenceHelper(context).incrementInt("event_" + name);
    }
}
