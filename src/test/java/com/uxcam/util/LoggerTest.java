package com.uxcam.util;

import android.app.Activity;

import com.uxcam.AppConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @After
    public void tearDown() {
        AppConfig.getInstance().setLogPersistMode(0);
    }

    @Test
    public void logsInMemoryOrPersistedAndHandsBackTheOldLog() {
        AppUtils.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        Logger.log("T", "in memory");
        AppConfig.getInstance().setLogPersistMode(1);
        Logger.logException("T", new IllegalStateException("kept"));
        PreferenceHelper prefs = new PreferenceHelper(AppUtils.getContext());
        assertTrue(prefs.getString("uxlog").contains("[T]java.lang.IllegalStateException: kept"));
        assertFalse(prefs.getString("uxlog").contains("in memory"));

        String log = Logger.getOldLog();
        String[] parts = log.split("====================UXCAM======================");
        assertTrue(parts[0].contains("kept") && !parts[0].contains("in memory"));
        assertTrue(parts[1].contains("[T]in memory") && !parts[1].contains("kept"));
        assertTrue(prefs.getString("uxlog").isEmpty());
        assertTrue(Logger.getOldLog().endsWith("===============================================" + System.getProperty("line.separator")));
    }
}
