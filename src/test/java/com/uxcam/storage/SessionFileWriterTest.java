package com.uxcam.storage;

import android.app.Activity;

import com.uxcam.config.DialogStrings;
import com.uxcam.tracking.EventTracker;
import com.uxcam.util.AppUtils;
import com.uxcam.util.PreferenceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SessionFileWriterTest {

    @Before
    public void setUp() {
        AppUtils.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        DialogStrings.appId = "app1";
        DialogStrings.appPackage = "com.evroza.ttzn";
        EventTracker.getInstance().setEvents(new java.util.ArrayList());
        EventTracker.getInstance().drainTimeline();
        EventTracker.getInstance().trackScreen(AppUtils.getContext(), "Home");
        EventTracker.getInstance().addEvent("paid", null);
    }

    @After
    public void tearDown() {
        DialogStrings.compressFiles = false;
        DialogStrings.useTempDirectory = true;
        DialogStrings.minDuration = 0;
        DialogStrings.reasonAllowed = true;
        DialogStrings.requiredScreens.clear();
        DialogStrings.requiredEvents.clear();
    }

    @Test
    public void writesTheSessionJsonGzippedWhenCompressed() throws Exception {
        DialogStrings.compressFiles = true;
        File file = new SessionFileWriter("").createSessionFile();

        assertTrue(file.getPath().startsWith(AppUtils.getContext().getFilesDir() + "/.UXCam_Temp/.com.evroza.ttzn/"));
        byte[] bytes = new GZIPInputStream(new FileInputStream(file)).readAllBytes();
        JSONObject json = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        assertEquals("app1", json.getString("aid"));
        assertEquals("paid", json.getJSONArray("tags").getJSONObject(0).getString("tag"));
        assertEquals("Home", json.getJSONArray("ut").getJSONObject(0).getString("an"));
        assertTrue(json.getString("log").contains("Fetch Log and Clean"));
        assertEquals("", json.getString("cr"));

        // without the temp directory the session stays in the app's own files
        DialogStrings.useTempDirectory = false;
        assertTrue(new SessionFileWriter("").createSessionFile().getPath().startsWith(AppUtils.getContext().getFilesDir() + "/UXBrowser/"));
    }

    @Test
    public void deletesAndCountsSessionsFailingTheConditions() {
        PreferenceHelper prefs = new PreferenceHelper(AppUtils.getContext());
        DialogStrings.requiredScreens.add("Cart");
        assertFalse(new SessionFileWriter("").createSessionFile().exists());
        assertEquals(1, prefs.getCounter("sessionIgnored"));

        DialogStrings.requiredScreens.clear();
        DialogStrings.requiredEvents.add("refund");
        assertFalse(new SessionFileWriter("").createSessionFile().exists());

        DialogStrings.requiredEvents.clear();
        DialogStrings.minDuration = 60000;
        EventTracker.getInstance().trackScreen(AppUtils.getContext(), "Home");
        assertFalse(new SessionFileWriter("").createSessionFile().exists());

        DialogStrings.minDuration = 0;
        DialogStrings.reasonAllowed = false;
        assertFalse(new SessionFileWriter("crash").createSessionFile().exists());
        assertTrue(new SessionFileWriter("").createSessionFile().exists());
        assertEquals(4, prefs.getCounter("sessionIgnored"));
        assertEquals(1, prefs.getCounter("fileWritten"));
    }
}
