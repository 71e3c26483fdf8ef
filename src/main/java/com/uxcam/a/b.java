package com.uxcam.a;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.uxcam.b_2;
import com.uxcam.util.AppUtils;
import com.uxcam.util.Logger;

@TargetApi(value=14) public class b implements Application.ActivityLifecycleCallbacks {
    public static final String a;
    private Runnable h;
    private Handler f;
    private static b c;
    private Runnable g;
    public static boolean b_3;
    // set on pause, cleared on resume
    private boolean e;
    // set on resume, cleared once the app went to background
    private boolean d_3;

    static {
        b.b_3 = false;
        a = b.class.getName();
    }

    public b() {
        super();
        this.d_3 = false;
        this.e = true;
        this.f = new Handler();
    }

    private void a() {
        if(this.g != null) {
            this.f.removeCallbacks(this.g);
            b.b_3 = false;
        }

        if(this.h != null) {
            this.f.removeCallbacks(this.h);
            b.b_3 = false;
        }
    }

    public static b a(Application application) {
        if(b.c == null) {
            b.c = new b();
            application.registerActivityLifecycleCallbacks(b.c);
        }

        return b.c;
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
        b_2.e();
        this.e = true;
        this.a();
        if(com.uxcam.video.screen.d.f) {
            b.b_3 = true;
        }

        this.g = new Runnable() {
            @Override
            public void run() {
                if(com.uxcam.video.screen.d.h > 0L) {
                    com.uxcam.video.screen.d.g = true;
                    b.this.f.postDelayed(b.this.h = new Runnable() {
                        @Override
                        public void run() {
                            b.b_3 = false;
                            if(b.this.d_3 && b.this.e) {
                                b.this.d_3 = false;
                                Logger.log(b.a, "went background");
                                b_2.f();
                            }

                            com.uxcam.video.screen.d.g = false;
                        }
                    }, com.uxcam.video.screen.d.h);
                    return;
                }

                com.uxcam.video.screen.d.g = false;
                b.b_3 = false;
                if(b.this.d_3 && b.this.e) {
                    b.this.d_3 = false;
                    Logger.log(b.a, "went background");
                    b_2.f();
                }
            }
        };
        this.f.postDelayed(this.g, 2000L);
    }

    public void onActivityResumed(Activity activity) {
        this.e = false;
        this.d_3 = true;
        this.a();
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        AppUtils.setCurrentActivity(activity);
        b_2.a(false);
    }

    public void onActivityStopped(Activity activity) {
        com.uxcam.video.screen.d.j.remove(activity);
    }
}
