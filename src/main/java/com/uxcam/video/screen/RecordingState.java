package com.uxcam.video.screen;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

// State shared by the screen recording and the lifecycle callbacks
public final class RecordingState {
    // the screen is being recorded
    public static boolean recording = false;
    // waiting the extra delay before the app counts as gone to background
    public static boolean inExtraDelay = false;
    // extra delay in milliseconds after the 2 s background check
    public static long extraDelay = 0L;
    // views whose content is masked in the recording (password fields)
    public static ArrayList<WeakReference> maskedViews = new ArrayList<WeakReference>();
    // the started activities being recorded
    public static ArrayList<Activity> recordedActivities = new ArrayList<Activity>();
}
