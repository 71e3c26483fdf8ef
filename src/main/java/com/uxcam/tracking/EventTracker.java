package com.uxcam.tracking;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import com.uxcam.SessionReporter;
import com.uxcam.actions.ScreenAction;
import com.uxcam.config.Gesture;
import com.uxcam.config.ScreenEvent;
import com.uxcam.config.TrackedEvent;
import com.uxcam.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventTracker {
    private static volatile EventTracker instance = null;
    private static String currentScreen = "";
    private static String tag = SessionReporter.class.getSimpleName();
    private ArrayList events = new ArrayList();
    private ArrayList screens = new ArrayList();
    private TouchListener touchListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private EventTracker() {

    }

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (SessionReporter.class) {
                if (instance == null)
                    instance = new EventTracker();
            }
        }
        return instance;
    }

    private static int getByteLength(String o) {
        byte[] bytes = new byte[0];
        try {
            bytes = o.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        return bytes.length;
    }

    public static String getTimestamp() {
        return String.valueOf(AppUtils.getElapsedMillis(SessionReporter.getSessionStart(), Calendar.getInstance()));
    }

    public static String getCurrentScreen() {
        return currentScreen;
    }

    private JSONArray buildTimeline() {
        JSONArray screenss = new JSONArray();
        try {
            for (Iterator iterator = screens.iterator(); iterator.hasNext(); ) {
                JSONObject screenAction = new JSONObject();
                ScreenEvent screenEvent = (ScreenEvent) iterator.next();
                Iterator iterator1 = screenEvent.getGestures().iterator();

                JSONArray openingGestures = new JSONArray();
                JSONObject ob = new JSONObject();
                ob.put("va", Float.valueOf((String.format(Locale.ENGLISH,"%.3f",screenEvent.getStartTime()))));
                openingGestures.put(ob);
                JSONArray cor = new JSONArray();
                JSONArray actions = new JSONArray();
                while (iterator1.hasNext()) {
                    Gesture gesture = (Gesture) iterator1.next();
                    JSONArray row = new JSONArray();
                    row.put(gesture.getY());
                    row.put(gesture.getPressure());
                    row.put(gesture.getPointerId());
                    row.put(gesture.getPhase());
                    row.put((gesture.getVisible() ? 1 : 0));
                    row.put(Float.valueOf(String.format(Locale.ENGLISH,"%.3f",gesture.getX())));

                    ArrayList arrayList1 = gesture.getPoints();
                    JSONArray points = new JSONArray();
                    for (Iterator iterator2 = arrayList1.iterator(); iterator2
                            .hasNext(); ) {
                        Gesture gest = (Gesture) iterator2.next();
                        JSONArray innerArray = new JSONArray();
                        innerArray.put(gest.getPhase());
                        innerArray.put(Float.valueOf(String.format(Locale.ENGLISH,"%.2f",gest.getX())));
                        innerArray.put(gest.getY());
                        innerArray.put(gest.getPressure());
                        points.put(innerArray);
                    }
                    row.put(points);
                    cor.put(row);
                }
                ArrayList arrayList = screenEvent.getActions();
                for (Iterator iterator2 = arrayList
                        .iterator(); iterator2.hasNext(); ) {
                    actions.put(((ScreenAction) iterator2.next()).getValue());
                }


                screenAction.put("screenActions", actions);
                screenAction.put("cor", cor);
                screenAction.put("at", Float.valueOf(String.format(Locale.ENGLISH,"%.3f",screenEvent.getStartTime())));
                screenAction.put("vt", Float.valueOf(String.format(Locale.ENGLISH,"%.3f",screenEvent.getEndTime())));
                screenAction.put("an", screenEvent.getScreenName());
                screenss.put(screenAction);
            }
        } catch (JSONException e) {
            String err = e.getMessage();

        }
        String msg = "timeline is : " + screenss;


        return screenss;
    }


    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void trackScreen(Context con, String screen) {
        TouchListener listener = getInstance().touchListener == null ? new TouchListener() : getInstance().touchListener;
        touchListener = listener;
        GestureDetector newDetector = new GestureDetector(con, listener);
        newDetector.setOnDoubleTapListener(listener);
        gestureDetector = newDetector;
        scaleDetector = new ScaleGestureDetector(con, listener);
        touchListener = listener;
        if (screen == null || screen.isEmpty())
            screen = ((Activity) AppUtils.getCurrentActivity()).getClass().getSimpleName();
        ArrayList screenEvents = screens;
        ScreenEvent screenEvent;
        if (!screenEvents.isEmpty() && screen.equalsIgnoreCase((screenEvent = (ScreenEvent) screenEvents.get(screenEvents.size() - 1)).getScreenName())) {
            screenEvent = (ScreenEvent) screenEvents.get(screenEvents.size() - 1);
        } else {
            screenEvent = new ScreenEvent();
            screenEvent.setScreenName(screen);

            screenEvent.setStartTime(AppUtils.getElapsedSeconds(SessionReporter.getSessionStart(), Calendar.getInstance()));
            screenEvents.add(screenEvent);
        }
        currentScreen = screenEvent.getScreenName();
        listener.setScreen(screenEvent);
    }

    public final void addEvent(String name, Map params) {
        int timestamp = AppUtils.getElapsedMillis(SessionReporter.getSessionStart(), Calendar.getInstance());

        if (events == null)
            events = new ArrayList();
        if (events.size() >= 100) {
            String msg = name + " event  will not be tracked. (limit 100)";
        } else if (EventTracker.getByteLength(name) > 100) {
            String msg = name + " event will not be tracked. (byte size limit 100 bytes)";
        } else {
            if (params != null) {
                int index = 0;
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    if (index >= 100) {
                        String msg = entry.getKey() + " : " + entry.getValue() + " param will not be tracked. (size limit 100)";

                        iterator.remove();
                    } else if (EventTracker.getByteLength((String) entry.getKey()) > 100) {
                        String msg = entry.getKey() + " : " + entry.getValue() + " param will not be tracked. (byte size limit 100 bytes)";

                        iterator.remove();
                    } else if (EventTracker.getByteLength((String) entry.getValue()) > 100) {
                        String msg = entry.getKey() + " : " + entry.getValue() + " param will not be tracked. (byte size limit 100 bytes)";
                        iterator.remove();
                    }
                    index = index + 1;
                }
            }
            events.add(new TrackedEvent(name, timestamp, params));
        }
    }

    public final void setEvents(ArrayList arrayList) {
        events = arrayList;
    }

    public final boolean hasScreen(String screen) {
        Iterator iterator = screens.iterator();
        while (true) {
            if (!iterator.hasNext())
                return false;
            if (((ScreenEvent) iterator.next()).getScreenName().equalsIgnoreCase(screen))
                return true;
        }
    }

    public final JSONArray drainTimeline() {
        JSONArray timeline = !screens.isEmpty() ? buildTimeline() : null;
        reset();
        return timeline;
    }

    public final boolean hasEvent(String name) {
        Iterator iterator = events.iterator();
        while (true) {
            if (!iterator.hasNext())
                return false;
            if (((TrackedEvent) iterator.next()).getName().equalsIgnoreCase(name))
                return true;
        }
    }

    public final void reset() {
        ArrayList evts = null;
        if (events != null)
            evts = events;
        instance = new EventTracker();
        instance.events = evts;
        screens = null;
    }

    public final ArrayList getScreens() {
        return screens;
    }

    public final TouchListener getGestureListener() {
        return touchListener;
    }

    public final TouchListener getTapListener() {
        return touchListener;
    }

    public final JSONArray buildEventsJson() {
        JSONArray array = new JSONArray();
        try {
            for (Iterator iterator = events.iterator(); iterator.hasNext(); ) {
                JSONObject event = new JSONObject();
                TrackedEvent evt = (TrackedEvent) iterator.next();
                event.put("tag", evt.getName());
                event.put("time", evt.getTime());
                if (evt.getParams() != null) {
                    event.put("params", new JSONObject(evt.getParams()));
                }
                array.put(event);
            }
        } catch (JSONException e) {
            String err = e.getMessage();
        }
        return array;
    }
}
