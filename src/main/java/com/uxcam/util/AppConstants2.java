/*
 * Holds a mutable static platform code, "AN" by default.
 */
package com.uxcam.util;

public final class AppConstants2 extends BaseConstants {

    public static String platform = "AN";
}
