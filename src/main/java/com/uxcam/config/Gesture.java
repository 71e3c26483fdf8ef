/*
 * Holds one touch sample (phase, x and y, pressure, pointer id, visibility and a hidden active
 * flag), and can also carry a list of further Gesture samples as its points. assignPhases labels
 * such a point list with a start, middle and end phase. copy duplicates every scalar field, but
 * the copy gets a fresh empty points list from the field initializer rather than this one's
 * points.
 */
package com.uxcam.config;

import java.util.ArrayList;

public final class Gesture {

    private int phase;
    private float x;
    private float y;
    private float pressure;
    private int pointerId;
    /**
     * Defaults to true, so the public constructors create visible samples.
     */
    private Boolean visible = true;
    private ArrayList<Gesture> points = new ArrayList<Gesture>();

    public Gesture() {
    }

    public Gesture(int phase, float x) {
        this.phase = phase;
        this.x = x;
    }

    /**
     * Used only by copy; it is the only place active is set.
     */
    private Gesture(int phase, float x, float y, float pressure, int pointerId, Boolean visible, boolean active) {
        this.phase = phase;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.pointerId = pointerId;
        this.visible = visible;
        this.active = active;
    }

    public final int getPhase() {
        return this.phase;
    }

    public final void setPhase(int value) {
        this.phase = value;
    }

    public final float getX() {
        return this.x;
    }

    public final void setX(float value) {
        this.x = value;
    }

    public final float getY() {
        return this.y;
    }

    public final void setY(float value) {
        this.y = value;
    }

    public final float getPressure() {
        return this.pressure;
    }

    public final void setPressure(float value) {
        this.pressure = value;
    }

    public final int getPointerId() {
        return this.pointerId;
    }

    public final void setPointerId(int value) {
        this.pointerId = value;
    }

    public final Boolean getVisible() {
        return this.visible;
    }

    public final void setVisible(Boolean value) {
        this.visible = value;
    }

    /**
     * Has no getter or setter, so it is only carried across by copy.
     */
    private boolean active = false;

    public final ArrayList<Gesture> getPoints() {
        return this.points;
    }

    public final void setPoints(ArrayList<Gesture> value) {
        this.points = value;
    }

    public final Gesture copy() {
        return new Gesture(this.phase, this.x, this.y, this.pressure, this.pointerId, this.visible, this.active);
    }

    /**
     * Every point is first set to phase 2, then the first point becomes 1 and the last becomes 3.
     * For example, three points end up as 1, 2, 3. A single point ends up as 3, because the last
     * write overwrites the first.
     */
    public final void assignPhases() {
        for (Gesture it : this.points) {
            it.setPhase(2);
        }

        // Without this guard, get(0) would throw on an empty list.
        if (!this.points.isEmpty()) {
            this.points.get(0).setPhase(1);
            this.points.get(this.points.size() - 1).setPhase(3);
        }
    }

}
