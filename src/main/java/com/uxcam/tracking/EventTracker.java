package com.uxcam.tracking;

import android.annotation.TargetApi;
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
        JSONArray timeline = new JSONArray();
        try {
            for (Iterator iterator = screens.iterator(); iterator.hasNext(); ) {
                JSONObject screenAction = new JSONObject();
                ScreenEvent screenEvent = (ScreenEvent) iterator.next();
                Iterator gestureIterator = screenEvent.getGestures().iterator();

                JSONArray cor = new JSONArray();
                JSONArray actions = new JSONArray();
                while (gestureIterator.hasNext()) {
                    Gesture gesture = (Gesture) gestureIterator.next();
                    JSONArray row = new JSONArray();
                    row.put(gesture.getY());
                    row.put(gesture.getPressure());
                    row.put(gesture.getPointerId());
                    row.put(gesture.getPhase());
                    row.put((gesture.getVisible() ? 1 : 0));
                    row.put(Float.valueOf(String.format(Locale.ENGLISH,"%.3f",gesture.getX())));

                    ArrayList pointList = gesture.getPoints();
                    JSONArray points = new JSONArray();
                    for (Iterator pointIterator = pointList.iterator(); pointIterator
                            .hasNext(); ) {
                        Gesture point = (Gesture) pointIterator.next();
                        JSONArray innerArray = new JSONArray();
                        innerArray.put(point.getPhase());
                        innerArray.put(Float.valueOf(String.format(Locale.ENGLISH,"%.2f",point.getX())));
                        innerArray.put(point.getY());
                        innerArray.put(point.getPressure());
                        points.put(innerArray);
                    }
                    row.put(points);
                    cor.put(row);
                }
                ArrayList actionList = screenEvent.getActions();
                for (Iterator actionIterator = actionList
                        .iterator(); actionIterator.hasNext(); ) {
                    actions.put(((ScreenAction) actionIterator.next()).getValue());
                }


                screenAction.put("screenActions", actions);
                screenAction.put("cor", cor);
                screenAction.put("at", Float.valueOf(String.format(Locale.ENGLISH,"%.3f",screenEvent.getStartTime())));
                screenAction.put("vt", Float.valueOf(String.format(Locale.ENGLISH,"%.3f",screenEvent.getEndTime())));
                screenAction.put("an", screenEvent.getScreenName());
                timeline.put(screenAction);
            }
        } catch (JSONException e) {
        }

        return timeline;
    }


    @TargetApi(Build.VERSION_CODES.FROYO)
    public final void trackScreen(Context con, String screen) {
        TouchListener listener = getInstance().touchListener == null ? new TouchListener() : getInstance().touchListener;
        touchListener = listener;
        GestureDetector newDetector = new GestureDetector(con, listener);
        newDetector.setOnDoubleTapListener(listener);
        gestureDetector = newDetector;
        scaleDetector = new ScaleGestureDetector(con, listener);
        if (screen == null || screen.isEmpty())
            screen = AppUtils.getCurrentActivity().getClass().getSimpleName();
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
            // not tracked: limit 100 events
        } else if (EventTracker.getByteLength(name) > 100) {
            // not tracked: byte size limit 100 bytes
        } else {
            if (params != null) {
                int index = 0;
                Iterator iterator = params.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // params past 100, or with a key or value over 100 bytes, are not tracked
                    if (index >= 100) {
                        iterator.remove();
                    } else if (EventTracker.getByteLength((String) entry.getKey()) > 100) {
                        iterator.remove();
                    } else if (EventTracker.getByteLength((String) entry.getValue()) > 100) {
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
        }
        return array;
    }
}
