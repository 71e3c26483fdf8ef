package com.uxcam.util;

import java.util.ArrayList;

// The answer to the camera consent: declined, ready once verification completed, and the work queued meanwhile
public final class ConsentState {
    public static boolean declined = false;
    public static boolean ready = false;
    public static ArrayList queue = new ArrayList();
}
