package com.uxcam.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.uxcam.b_2;
import com.uxcam.util.AppUtils;
import com.uxcam.util.Logger;

@TargetApi(value=14) public final class c implements Application.ActivityLifecycleCallbacks {
    static a a;

    static {
        c.a = new a();
    }

    public c() {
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
        c.a.a(activity.getClass().getName());
        b_2.a(false);
    }

    public final void onActivityStopped(Activity activity) {
        com.uxcam.video.screen.d.j.remove(activity);
        StringBuilder message = new StringBuilder("remove :");
        message.append(activity.getClass().getSimpleName());
        b_2.d();
        c.a.b(activity.getClass().getName());
        if(com.uxcam.video.screen.d.f) {
            b.b_3 = true;
        }

        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    Thread.sleep(2000L);
                    if(com.uxcam.video.screen.d.h > 0L) {
                        com.uxcam.video.screen.d.g = true;
                        Thread.sleep(com.uxcam.video.screen.d.h);
                    }

                    com.uxcam.video.screen.d.g = false;
                    b.b_3 = false;
                    if(c.a.a()) {
                        b_2.f();
                    }
                }
                catch(InterruptedException e) {
                    Logger.logException("UXActivityLifecycleCallbacksOld", e);
                }
            }
        }).start();
    }
}
