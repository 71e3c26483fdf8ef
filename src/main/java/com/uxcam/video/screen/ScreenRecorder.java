package com.uxcam.video.screen;

import android.os.Build;

import java.io.IOException;

/**
 * Stand-in: recording the screen into video is a device's work and is not rebuilt here.
 * This keeps the recording state (isRecording, the running instance) and stops it.
 */
public final class ScreenRecorder {
    public static boolean isRecording = false;
    public static ScreenRecorder instance;

    public final void stop() throws IOException {
        isRecording = false;
        RecordingState.recording = false;
        instance = null;
    }

    // true when MediaCodec can encode from a surface (API 18), which has its own quality profiles
    public static boolean isUsingMediaCodec() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
