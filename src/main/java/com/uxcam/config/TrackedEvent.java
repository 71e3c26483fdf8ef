/*
 * Carries an event name, an int time and a raw parameter map. These are set only in the
 * constructor, the class has no setters, and getParams returns the map it was given.
 */
package com.uxcam.config;

import java.util.Map;

public final class TrackedEvent {
    private String name;
    private int time;
    private Map params;

    public TrackedEvent(String name, int time, Map params) {
        this.name = name;
        this.time = time;
        this.params = params;
    }

    public final String getName() {
        return this.name;
    }

    public final int getTime() {
        return this.time;
    }

    public final Map getParams() {
        return this.params;
    }
}
