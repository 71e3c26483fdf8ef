package com.uxcam;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.Window;

import com.uxcam.a.UXCamActivityData;
import com.uxcam.config.DialogStrings;
import com.uxcam.config.ScreenEvent;
import com.uxcam.tracking.EventTracker;
import com.uxcam.util.AppUtils;
import com.uxcam.util.Logger;
import com.uxcam.video.screen.ScreenRecorder;
import com.uxcam.video.screen.RecordingState;

import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The session controller. The lifecycle callbacks (UXActivityLifecycleCallbacks and the older
 * UXActivityLifecycleCallbacksOld) tell it when activities start, pause and stop: the first start
 * opens a session, each start reads the activity (masked fields, screen, touches), and when the
 * app went background the session ends and its file is written.
 */
public final class UXCamSession {
    private static final String TAG = "UXCamSession";
    private static UXCamSession instance;
    private static boolean sessionOpen = false;
    // the started activity's data, fed with its touches
    private static UXCamActivityData activityData;

    public static UXCamSession getInstance() {
        if (instance == null) {
            instance = new UXCamSession();
        }
        return instance;
    }

    // on each activity start: opens the session if none is open, then reads the activity
    public static void onActivityStarted(boolean keepMasked) {
        Activity activity = AppUtils.getCurrentActivity();
        if (!sessionOpen) {
            sessionOpen = true;
            SessionReporter.sessionStart = Calendar.getInstance();
            DialogStrings.appPackage = activity.getPackageName();
            if (DialogStrings.screenRecord && ScreenRecorder.instance == null) {
                ScreenRecorder.instance = new ScreenRecorder();
                ScreenRecorder.isRecording = true;
                RecordingState.recording = true;
            }
            Logger.log(TAG, "session opened");
        }
        activityData = new UXCamActivityData(activity);
        activityData.track(keepMasked);
    }

    // the activity is recorded: its screen is tracked and its window's touches go to the activity data
    public static void recordActivity(final Activity activity) {
        if (!RecordingState.recordedActivities.contains(activity)) {
            RecordingState.recordedActivities.add(activity);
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
                    activityData.dispatchTouchEvent((MotionEvent) args[0]);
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
    public static void stopServices(Context context) {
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
        RecordingState.maskedViews.clear();
        RecordingState.recordedActivities.clear();
        activityData = null;
    }

    // an activity stopped (older path, which sees no pause): its screen's time ends
    public static void onActivityStopped() {
        onActivityPaused();
    }

    // paused: the current screen's time ends
    public static void onActivityPaused() {
        ArrayList screens = EventTracker.getInstance().getScreens();
        if (screens != null && !screens.isEmpty()) {
            ((ScreenEvent) screens.get(screens.size() - 1)).setEndTime(AppUtils.getElapsedSeconds(SessionReporter.getSessionStart(), Calendar.getInstance()));
        }
    }

    // went background: the session ends and its file is written
    public static void onBackground() {
        Logger.log(TAG, "session ends");
        stopServices(AppUtils.getContext());
    }

    // before an activity's fields are read: the masks of the activity before are dropped unless kept
    public final void clearMasks(boolean keepMasked) {
        if (!keepMasked) {
            RecordingState.maskedViews.clear();
        }
    }
}
