package com.uxcam.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.uxcam.UXCamSession;
import com.uxcam.util.AppUtils;
import com.uxcam.util.Logger;
import com.uxcam.video.screen.RecordingState;

@TargetApi(value=Build.VERSION_CODES.ICE_CREAM_SANDWICH) public class UXActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public static final String TAG;
    private Runnable extraDelayCheck;
    private Handler handler;
    private static UXActivityLifecycleCallbacks instance;
    private Runnable backgroundCheck;
    public static boolean pausedWhileRecording;
    // set on pause, cleared on resume
    private boolean paused;
    // set on resume, cleared once the app went to background
    private boolean resumed;

    static {
        pausedWhileRecording = false;
        TAG = UXActivityLifecycleCallbacks.class.getName();
    }

    public UXActivityLifecycleCallbacks() {
        super();
        this.resumed = false;
        this.paused = true;
        this.handler = new Handler();
    }

    private void cancelChecks() {
        if(this.backgroundCheck != null) {
            this.handler.removeCallbacks(this.backgroundCheck);
            pausedWhileRecording = false;
        }

        if(this.extraDelayCheck != null) {
            this.handler.removeCallbacks(this.extraDelayCheck);
            pausedWhileRecording = false;
        }
    }

    public static UXActivityLifecycleCallbacks register(Application application) {
        if(instance == null) {
            instance = new UXActivityLifecycleCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }

        return instance;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
        UXCamSession.onActivityPaused();
        this.paused = true;
        this.cancelChecks();
        if(RecordingState.recording) {
            pausedWhileRecording = true;
        }

        this.backgroundCheck = new Runnable() {
            @Override
            public void run() {
                if(RecordingState.extraDelay > 0L) {
                    RecordingState.inExtraDelay = true;
                    handler.postDelayed(extraDelayCheck = new Runnable() {
                        @Override
                        public void run() {
                            pausedWhileRecording = false;
                            if(resumed && paused) {
                                resumed = false;
                                Logger.log(TAG, "went background");
                                UXCamSession.onBackground();
                            }

                            RecordingState.inExtraDelay = false;
                        }
                    }, RecordingState.extraDelay);
                    return;
                }

                RecordingState.inExtraDelay = false;
                pausedWhileRecording = false;
                if(resumed && paused) {
                    resumed = false;
                    Logger.log(TAG, "went background");
                    UXCamSession.onBackground();
                }
            }
        };
        this.handler.postDelayed(this.backgroundCheck, 2000L);
    }

    public void onActivityResumed(Activity activity) {
        this.paused = false;
        this.resumed = true;
        this.cancelChecks();
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        AppUtils.setCurrentActivity(activity);
        UXCamSession.onActivityStarted(false);
    }

    public void onActivityStopped(Activity activity) {
        RecordingState.recordedActivities.remove(activity);
    }
}
