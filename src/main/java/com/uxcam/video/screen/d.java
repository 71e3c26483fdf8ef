package com.uxcam.video.screen;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// State shared by the screen recording and the lifecycle callbacks
public final class d {
    // the screen is being recorded
    public static boolean f = false;
    // waiting the extra delay h before the app counts as gone to background
    public static boolean g = false;
    // extra delay in milliseconds after the 2 s background check
    public static long h = 0L;
    // views whose content is masked in the recording (password fields)
    public static ArrayList<WeakReference> i = new ArrayList<WeakReference>();
    // the started activities being recorded
    public static ArrayList<Activity> j = new ArrayList<Activity>();
}
