package com.uxcam.config;

import java.util.Map;

public final class TrackedEvent {
    private String name;
    private int type;
    private Map params;

    public TrackedEvent(String name, int type, Map params) {
        this.name = name;
        this.type = type;
        this.params = params;
    }

    public final String getName() {
        return this.name;
    }

    public final int getType() {
        return this.type;
    }

    public final Map getParams() {
        return this.params;
    }
}
