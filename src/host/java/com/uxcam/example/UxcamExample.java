package com.uxcam.example;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.evroza.ttzn.activities.MainActivity;
import com.evroza.ttzn.application.AppDelegate;
import com.uxcam.a.UXActivityLifecycleCallbacks;
import com.uxcam.crash.CrashHandler;
import com.uxcam.settings.SettingsHandler;
import com.uxcam.storage.StoragePaths;
import com.uxcam.tracking.EventTracker;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The com.uxcam library on the ttzn app under Robolectric: the lifecycle callbacks and the crash
 * handler on the app, settings applied, MainActivity started, a tap, an event, the app sent to
 * the background, and the session file that the library wrote is printed.
 */
public class UxcamExample {

    public static void main(String[] a) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {

        @Test
        public void run() throws Exception {
            AppDelegate app = (AppDelegate) RuntimeEnvironment.getApplication();
            UXActivityLifecycleCallbacks.register(app);
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(previous));
            try {
                // the library takes its context on an activity start, so the settings (the server's
                // answer in a real app) are applied once MainActivity has started
                ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
                new SettingsHandler(new JSONObject("{\"app_id\":\"example-key\","
                        + "\"settings\":{\"screen_recording_quality\":2}}"), main.get(), true).applySettings();

                View decor = main.get().getWindow().getDecorView();
                long t = SystemClock.uptimeMillis();
                decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160f, 300f, 0));
                decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 160f, 300f, 0));

                HashMap<String, String> params = new HashMap<>();
                params.put("source", "example");
                EventTracker.getInstance().addEvent("example_event", params);

                main.pause().stop();
                shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));

                File file = new File(StoragePaths.getHiddenDirPath() + StoragePaths.getDataFileName());
                System.out.println("Session file written: " + file);
                System.out.println(new JSONObject(new String(Files.readAllBytes(file.toPath()), "UTF-8")).toString(2));
            } finally {
                Thread.setDefaultUncaughtExceptionHandler(previous);
            }
        }
    }
}
