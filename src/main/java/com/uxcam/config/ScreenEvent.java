package com.uxcam.config;

import java.util.ArrayList;

// One visit to a screen: its name, start and end (seconds into the session), its gestures and actions
public final class ScreenEvent {
    private String screenName;
    private float startTime;
    private float endTime;
    private ArrayList gestures = new ArrayList();
    private ArrayList actions = new ArrayList();

    public final String getScreenName() {
        return this.screenName;
    }

    public final void setScreenName(String value) {
        this.screenName = value;
    }

    public final float getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(float value) {
        this.startTime = value;
    }

    public final float getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(float value) {
        this.endTime = value;
    }

    public final ArrayList getGestures() {
        return this.gestures;
    }

    public final ArrayList getActions() {
        return this.actions;
    }
}
