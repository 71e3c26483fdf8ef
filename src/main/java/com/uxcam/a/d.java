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

import com.uxcam.b_2;
import com.uxcam.util.AppUtils;
import com.uxcam.util.Logger;

import java.lang.ref.WeakReference;

public class d {
    private Activity d_3;
    private GestureDetector b;
    private ScaleGestureDetector c;
    private static final String a_3;

    static {
        a_3 = d.class.getSimpleName();
    }

    public d(Activity activity) {
        super();
        this.d_3 = activity;
    }

    public static void a() {
        try {
            b_2.a();
            b_2.b(AppUtils.getContext());
            Logger.log(d.a_3, "Stopping all uxcam services");
        }
        catch(Exception exception) {
            Logger.logException(d.a_3, exception);
        }
    }

    // collects password fields (and, if enabled, all edit texts) for masking
    private void a(ViewGroup group) {
        int count = group.getChildCount();
        int i;
        for(i = 0; i < count; ++i) {
            View child = group.getChildAt(i);
            if(child instanceof ViewGroup) {
                this.a(((ViewGroup)child));
            }
            else if(child != null && (child instanceof TextView)) {
                // class and variation only: text, visible and web passwords, and numeric passwords
                int inputType = ((TextView)child).getInputType() & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION);
                if(inputType == 128 || inputType == 129 || inputType == 145 || inputType == 225 || inputType == 18) {
                    com.uxcam.video.screen.d.i.add(new WeakReference(child));
                }

                if(child instanceof EditText && com.uxcam.config.DialogStrings.maskAllEditTexts) {
                    com.uxcam.video.screen.d.i.add(new WeakReference(child));
                }
            }
        }
    }

    public final void a(MotionEvent event) {
        if(this.b != null) {
            this.b.onTouchEvent(event);
        }
        else if(com.uxcam.tracking.EventTracker.getInstance().getGestureListener() != null) {
            this.b = new GestureDetector(AppUtils.getContext(), com.uxcam.tracking.EventTracker.getInstance().getGestureListener());
            this.b.setOnDoubleTapListener(com.uxcam.tracking.EventTracker.getInstance().getGestureListener());
            this.b.onTouchEvent(event);
        }

        if(this.c != null) {
            try {
                this.c.onTouchEvent(event);
            }
            catch(Exception e) {
                Logger.logException("UXCamActivityData -> dispatchTouchEvent", e);
            }
        }
        else if(com.uxcam.tracking.EventTracker.getInstance().getGestureListener() != null) {
            this.c = new ScaleGestureDetector(AppUtils.getContext(), com.uxcam.tracking.EventTracker.getInstance().getGestureListener());
            this.c.onTouchEvent(event);
        }
    }

    public final void a(boolean z) {
        try {
            if(this.d_3 == null) {
                return;
            }

            b_2.a().d(z);
            this.a(((ViewGroup)this.d_3.findViewById(android.R.id.content).getRootView()));
            b_2.a();
            b_2.a(this.d_3);
        }
        catch(Exception e) {
            Logger.logException(d.a_3, e);
        }
    }
}
