package com.uxcam.a;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.uxcam.config.Gesture;
import com.uxcam.config.ScreenEvent;
import com.uxcam.storage.StoragePaths;
import com.uxcam.tracking.EventTracker;
import com.uxcam.video.screen.RecordingState;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {

    public static class LoginActivity extends Activity {
        EditText password;
        EditText pin;
        EditText name;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            LinearLayout layout = new LinearLayout(this);
            name = new EditText(this);
            password = new EditText(this);
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            layout.addView(name);
            pin = new EditText(this);
            pin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            layout.addView(password);
            layout.addView(pin);
            setContentView(layout);
        }
    }

    private static File sessionFile() {
        return new File(StoragePaths.getHiddenDirPath() + StoragePaths.getDataFileName());
    }

    @Test
    public void backgroundAfterTwoSecondsEndsTheSessionWithItsFile() throws Exception {
        // the callbacks keep one instance per process; an earlier test's is registered on that test's app
        java.lang.reflect.Field single = UXActivityLifecycleCallbacks.class.getDeclaredField("instance");
        single.setAccessible(true);
        single.set(null, null);
        UXActivityLifecycleCallbacks callbacks = UXActivityLifecycleCallbacks.register(RuntimeEnvironment.getApplication());
        assertSame(callbacks, UXActivityLifecycleCallbacks.register(RuntimeEnvironment.getApplication()));
        EventTracker.getInstance().reset();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        assertEquals(2, RecordingState.maskedViews.size());
        assertSame(activity.password, ((WeakReference) RecordingState.maskedViews.get(0)).get());
        assertSame(activity.pin, ((WeakReference) RecordingState.maskedViews.get(1)).get());

        long t = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 20f, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10f, 20f, 0));
        ScreenEvent screen = (ScreenEvent) EventTracker.getInstance().getScreens().get(0);
        assertEquals("LoginActivity", screen.getScreenName());
        assertEquals(3, ((Gesture) screen.getGestures().get(0)).getPhase());

        controller.pause();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        controller.resume();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(sessionFile().exists());

        controller.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        JSONObject session = new JSONObject(new String(Files.readAllBytes(sessionFile().toPath()), "UTF-8"));
        assertEquals("LoginActivity", session.getJSONArray("ut").getJSONObject(0).getString("an"));
    }

    @Test
    public void olderCallbacksEndTheSessionOnceNoActivityIsStarted() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new UXActivityLifecycleCallbacksOld());
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        Thread.sleep(2300);
        assertFalse(sessionFile().exists());

        second.pause().stop();
        for (int i = 0; i < 100 && !sessionFile().exists(); i++) {
            Thread.sleep(100);
        }
        assertTrue(sessionFile().exists());
    }
}
