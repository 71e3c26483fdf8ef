package com.uxcam.actions;

// An action taken on a screen, written into the timeline's screenActions as its value
public final class ScreenAction {
    private Object value;

    public ScreenAction(Object value) {
        this.value = value;
    }

    public final Object getValue() {
        return this.value;
    }
}
