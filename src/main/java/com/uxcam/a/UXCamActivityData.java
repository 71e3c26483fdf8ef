package com.uxcam.a;

import android.app.Activity;
import android.text.InputType;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.uxcam.UXCamSession;
import com.uxcam.config.DialogStrings;
import com.uxcam.tracking.EventTracker;
import com.uxcam.util.AppUtils;
import com.uxcam.util.Logger;
import com.uxcam.video.screen.RecordingState;

import java.lang.ref.WeakReference;

public class UXCamActivityData {
    private Activity activity;
    private GestureDetector gestureDetector;
    private ScaleGestureDetector scaleDetector;
    private static final String TAG;

    static {
        TAG = UXCamActivityData.class.getSimpleName();
    }

    public UXCamActivityData(Activity activity) {
        super();
        this.activity = activity;
    }

    public static void stopServices() {
        try {
            UXCamSession.stopServices(AppUtils.getContext());
            Logger.log(TAG, "Stopping all uxcam services");
        }
        catch(Exception exception) {
            Logger.logException(TAG, exception);
        }
    }

    // collects password fields (and, if enabled, all edit texts) for masking
    private void collectMaskedViews(ViewGroup group) {
        int count = group.getChildCount();
        int i;
        for(i = 0; i < count; ++i) {
            View child = group.getChildAt(i);
            if(child instanceof ViewGroup) {
                this.collectMaskedViews(((ViewGroup)child));
            }
            else if(child != null && (child instanceof TextView)) {
                // class and variation only: text, visible and web passwords, and numeric passwords
                int inputType = ((TextView)child).getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
                if(inputType == 128 || inputType == 129 || inputType == 145 || inputType == 225 || inputType == 18) {
                    RecordingState.maskedViews.add(new WeakReference(child));
                }

                if(child instanceof EditText && DialogStrings.maskAllEditTexts) {
                    RecordingState.maskedViews.add(new WeakReference(child));
                }
            }
        }
    }

    public final void dispatchTouchEvent(MotionEvent event) {
        if(this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(event);
        }
        else if(EventTracker.getInstance().getGestureListener() != null) {
            this.gestureDetector = new GestureDetector(AppUtils.getContext(), EventTracker.getInstance().getGestureListener());
            this.gestureDetector.setOnDoubleTapListener(EventTracker.getInstance().getGestureListener());
            this.gestureDetector.onTouchEvent(event);
        }

        if(this.scaleDetector != null) {
            try {
                this.scaleDetector.onTouchEvent(event);
            }
            catch(Exception e) {
                Logger.logException("UXCamActivityData -> dispatchTouchEvent", e);
            }
        }
        else if(EventTracker.getInstance().getGestureListener() != null) {
            this.scaleDetector = new ScaleGestureDetector(AppUtils.getContext(), EventTracker.getInstance().getGestureListener());
            this.scaleDetector.onTouchEvent(event);
        }
    }

    public final void track(boolean keepMasked) {
        try {
            if(this.activity == null) {
                return;
            }

            UXCamSession.getInstance().clearMasks(keepMasked);
            this.collectMaskedViews(((ViewGroup)this.activity.findViewById(android.R.id.content).getRootView()));
            UXCamSession.recordActivity(this.activity);
        }
        catch(Exception e) {
            Logger.logException(TAG, e);
        }
    }
}
