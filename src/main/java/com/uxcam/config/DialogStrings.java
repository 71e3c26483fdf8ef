package com.uxcam.config;

import java.util.ArrayList;

/**
 * The library's static settings: SettingsHandler writes them from the settings JSON;
 * SessionFileWriter, StoragePaths, AskDialogPresenter and the activity data read them.
 */
public final class DialogStrings {

    public static String appId = "";
    // the host app's package, set when a session opens; names the hidden session directory
    public static String appPackage;

    public static String domain = "";
    public static String deviceUrl = "";
    public static String sessionUrl = "";
    public static String url = "";
    public static String misc = "";
    public static String s3Url = "";
    public static String s3Acl = "";
    public static String s3SuccessActionStatus = "";
    public static String s3Policy = "";
    public static String s3Algorithm = "";
    public static String s3Credential = "";
    public static String s3Date = "";
    public static String s3Expires = "";
    public static String s3Signature = "";

    // quality profile: width in pixels and milliseconds between frames (0.5 fps, 240 wide by default)
    public static int recordingWidth = 240;
    public static int frameTime = 2000;
    public static boolean cameraRecord = false;
    public static boolean screenRecord = false;
    public static String cameraQuality = "";
    public static int dataSize = 0;
    public static boolean appNameIcon = false;
    public static int maxSessionLength = 0;

    // title of the camera consent dialog; empty asks with the built-in text
    public static String dialogTitle = "";

    // conditions a session must meet to be kept
    public static ArrayList<String> requiredScreens = new ArrayList<String>();
    public static ArrayList<String> requiredEvents = new ArrayList<String>();
    public static boolean reasonRequired = false;
    public static boolean reasonAllowed = true;
    public static int minDuration = 0; // milliseconds
    public static boolean ignoreSession = false;

    // session file
    public static boolean compressFiles = false;
    public static boolean useTempDirectory = true;
    public static boolean hideAppName = false;
    public static String extrasFile = "{}";

    // mask every EditText, not only password fields
    public static boolean maskAllEditTexts = false;
}
