package com.uxcam.tracking;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.uxcam.a.UXCamActivityData;
import com.uxcam.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EventTrackerTest {
    private EventTracker tracker;

    @Before
    public void setUp() {
        AppUtils.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        EventTracker.getInstance().setEvents(new java.util.ArrayList());
        EventTracker.getInstance().drainTimeline();
        tracker = EventTracker.getInstance();
    }

    @Test
    public void tracksScreensEventsAndTaps() throws Exception {
        tracker.trackScreen(AppUtils.getContext(), "Home");
        tracker.trackScreen(AppUtils.getContext(), "home");
        long t = SystemClock.uptimeMillis();
        UXCamActivityData data = new UXCamActivityData(AppUtils.getCurrentActivity());
        data.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40f, 60f, 0));
        data.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 40f, 60f, 0));
        HashMap<String, String> params = new HashMap<>();
        params.put("plan", "gold");
        tracker.addEvent("bought", params);

        assertTrue(tracker.hasScreen("HOME") && tracker.hasEvent("Bought"));
        assertFalse(tracker.hasScreen("Cart") || tracker.hasEvent("sold"));
        JSONObject event = tracker.buildEventsJson().getJSONObject(0);
        assertEquals("bought", event.getString("tag"));
        assertEquals("gold", event.getJSONObject("params").getString("plan"));

        JSONArray timeline = EventTracker.getInstance().drainTimeline();
        assertEquals(1, timeline.length());
        assertEquals("Home", timeline.getJSONObject(0).getString("an"));
        JSONArray tap = timeline.getJSONObject(0).getJSONArray("cor").getJSONArray(0);
        assertEquals(60.0, tap.getDouble(0), 0.01);
        assertEquals(3, tap.getInt(3));
        assertEquals(40.0, tap.getDouble(5), 0.01);
        assertEquals(2, tap.getJSONArray(6).length());
        assertFalse(EventTracker.getInstance().hasScreen("Home"));
        assertNull(EventTracker.getInstance().drainTimeline());
    }

    @Test
    public void dropsEventsAndParamsOverTheLimits() throws Exception {
        String big = new String(new char[101]).replace('\0', 'x');
        HashMap<String, String> params = new HashMap<>();
        params.put("ok", "1");
        params.put("long", big);
        params.put(big, "1");
        tracker.addEvent(big, null);
        tracker.addEvent("first", params);
        for (int i = 1; i < 101; i++) {
            tracker.addEvent("e" + i, null);
        }

        JSONArray events = tracker.buildEventsJson();
        assertEquals(100, events.length());
        assertEquals("first", events.getJSONObject(0).getString("tag"));
        assertEquals("{\"ok\":\"1\"}", events.getJSONObject(0).getJSONObject("params").toString());
        assertFalse(tracker.hasEvent(big) || tracker.hasEvent("e100"));
    }
}
