/*
 * Activity lifecycle hooks that keep the current activity and a shared set of started activity
 * class names, and forward start and stop events to UXCamSession. Stopping marks a pause during
 * recording, then a background thread waits two seconds plus any RecordingState.extraDelay before
 * clearing the flags and calling UXCamSession.onBackground when startedActivities.canStop()
 * allows.
 */
package com.uxcam.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.uxcam.UXCamSession;
import com.uxcam.util.AppUtils;
import com.uxcam.util.Logger;
import com.uxcam.video.screen.RecordingState;

@TargetApi(value=Build.VERSION_CODES.ICE_CREAM_SANDWICH) public final class UXActivityLifecycleCallbacksOld implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so every instance of these callbacks shares one record.
     */
    static StartedActivities startedActivities;

    static {
        startedActivities = new StartedActivities();
    }

    public UXActivityLifecycleCallbacksOld() {
        super();
    }

    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public final void onActivityDestroyed(Activity activity) {
    }

    public final void onActivityPaused(Activity activity) {
    }

    public final void onActivityResumed(Activity activity) {
    }

    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public final void onActivityStarted(Activity activity) {
        AppUtils.setCurrentActivity(activity);
        startedActivities.add(activity.getClass().getName());
        UXCamSession.onActivityStarted(false);
    }

    public final void onActivityStopped(Activity activity) {
        RecordingState.recordedActivities.remove(activity);
        UXCamSession.onActivityStopped();
        startedActivities.remove(activity.getClass().getName());
        if(RecordingState.recording) {
            UXActivityLifecycleCallbacks.pausedWhileRecording = true;
        }

        // Waiting off the main thread leaves time for a following activity's onActivityStarted to
        // register before canStop is checked.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    Thread.sleep(2000L);
                    if(RecordingState.extraDelay > 0L) {
                        // This flag stays true while the extra wait runs.
                        RecordingState.inExtraDelay = true;
                        Thread.sleep(RecordingState.extraDelay);
                    }

                    RecordingState.inExtraDelay = false;
                    UXActivityLifecycleCallbacks.pausedWhileRecording = false;
                    if(startedActivities.canStop()) {
                        UXCamSession.onBackground();
                    }
                }
                catch(InterruptedException e) {
                    Logger.logException("UXActivityLifecycleCallbacksOld", e);
                }
            }
        }).start();
    }
}
