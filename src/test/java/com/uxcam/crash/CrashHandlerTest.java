package com.uxcam.crash;

import android.app.Activity;

import com.uxcam.config.DialogStrings;
import com.uxcam.storage.StoragePaths;
import com.uxcam.tracking.EventTracker;
import com.uxcam.util.AppUtils;
import com.uxcam.util.PreferenceHelper;
import com.uxcam.video.screen.ScreenRecorder;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void writesTheCrashSessionThenCallsThePreviousHandler() throws Exception {
        AppUtils.setCurrentActivity(Robolectric.buildActivity(Activity.class).setup().get());
        DialogStrings.appPackage = "com.evroza.ttzn";
        EventTracker.getInstance().trackScreen(AppUtils.getContext(), "Home");
        ScreenRecorder.instance = new ScreenRecorder();
        ScreenRecorder.isRecording = true;
        final Throwable[] handed = new Throwable[1];
        final CountDownLatch called = new CountDownLatch(1);
        // the previous handler never returns, so the crash handler's exit is never reached
        final CrashHandler handler = new CrashHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handed[0] = e;
                called.countDown();
                while (true) {
                    try {
                        Thread.sleep(Long.MAX_VALUE);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        });
        final IllegalStateException crash = new IllegalStateException("boom");
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                handler.uncaughtException(Thread.currentThread(), crash);
            }
        });
        thread.setDaemon(true);
        thread.start();

        assertTrue(called.await(20, TimeUnit.SECONDS));
        assertSame(crash, handed[0]);
        assertFalse(ScreenRecorder.isRecording);
        assertEquals(null, ScreenRecorder.instance);
        File file = new File(StoragePaths.getHiddenDirPath() + StoragePaths.getDataFileName());
        JSONObject session = new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        assertTrue(session.getString("cr").contains("IllegalStateException: boom"));
        assertTrue(session.getString("log").contains("caught in CustomExceptionHandler"));
        assertEquals(1, new PreferenceHelper(AppUtils.getContext()).getCounter("event_UnCaughtExceptionHandled"));
    }
}
