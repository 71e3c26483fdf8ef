package com.uxcam.video.screen.frame;

public final class FrameTimer {
    // frames per second of the recording, at least 1
    public static int framesPerSecond = 1;
}
