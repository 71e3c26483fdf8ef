package com.uxcam;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.Window;

import com.uxcam.config.DialogStrings;
import com.uxcam.config.ScreenEvent;
import com.uxcam.tracking.EventTracker;
import com.uxcam.util.AppUtils;
import com.uxcam.util.Logger;
import com.uxcam.video.screen.ScreenRecorder;
import com.uxcam.video.screen.d;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The session controller. The lifecycle callbacks (com.uxcam.a.b, com.uxcam.a.c) tell it when
 * activities start, pause and stop: the first start opens a session, each start reads the
 * activity (masked fields, screen, touches), and when the app went background the session ends
 * and its file is written.
 */
public final class b_2 {
    private static final String TAG = "UXCamSession";
    private static b_2 instance;
    private static boolean sessionOpen = false;
    // the started activity's data, fed with its touches
    private static com.uxcam.a.d activityData;

    public static b_2 a() {
        if (instance == null) {
            instance = new b_2();
        }
        return instance;
    }

    // on each activity start: opens the session if none is open, then reads the activity
    public static void a(boolean keepMasked) {
        Activity activity = AppUtils.getCurrentActivity();
        if (!sessionOpen) {
            sessionOpen = true;
            SessionReporter.sessionStart = Calendar.getInstance();
            DialogStrings.appPackage = activity.getPackageName();
            if (DialogStrings.screenRecord && ScreenRecorder.instance == null) {
                ScreenRecorder.instance = new ScreenRecorder();
                ScreenRecorder.isRecording = true;
                d.f = true;
            }
            Logger.log(TAG, "session opened");
        }
        activityData = new com.uxcam.a.d(activity);
        activityData.a(keepMasked);
    }

    // the activity is recorded: its screen is tracked and its window's touches go to the activity data
    public static void a(final Activity activity) {
        if (!d.j.contains(activity)) {
            d.j.add(activity);
        }
        EventTracker.getInstance().trackScreen(activity, activity.getClass().getSimpleName());
        Window window = activity.getWindow();
        final Window.Callback callback = window.getCallback();
        if (callback == null || Proxy.isProxyClass(callback.getClass())) {
            return;
        }
        window.setCallback((Window.Callback) Proxy.newProxyInstance(Window.Callback.class.getClassLoader(), new Class[]{Window.Callback.class}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if ("dispatchTouchEvent".equals(method.getName()) && activityData != null) {
                    activityData.a((MotionEvent) args[0]);
                }
                try {
                    return method.invoke(callback, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }));
    }

    // stops all services: the open session is written, the recorder stopped, masks and activities let go
    public static void b(Context context) {
        if (sessionOpen) {
            sessionOpen = false;
            SessionReporter.getInstance().report(context, "");
        }
        ScreenRecorder.isRecording = false;
        if (ScreenRecorder.instance != null) {
            try {
                ScreenRecorder.instance.stop();
            } catch (IOException e) {
                Logger.logException(TAG, e);
            }
        }
        d.i.clear();
        d.j.clear();
        activityData = null;
    }

    // an activity stopped (older path, which sees no pause): its screen's time ends
    public static void d() {
        e();
    }

    // paused: the current screen's time ends
    public static void e() {
        ArrayList screens = EventTracker.getInstance().getScreens();
        if (screens != null && !screens.isEmpty()) {
            ((ScreenEvent) screens.get(screens.size() - 1)).setEndTime(AppUtils.getElapsedSeconds(SessionReporter.getSessionStart(), Calendar.getInstance()));
        }
    }

    // went background: the session ends and its file is written
    public static void f() {
        Logger.log(TAG, "session ends");
        b(AppUtils.getContext());
    }

    // before an activity's fields are read: the masks of the activity before are dropped unless kept
    public final void d(boolean keepMasked) {
        if (!keepMasked) {
            d.i.clear();
        }
    }
}
