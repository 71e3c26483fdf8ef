package com.uxcam.tracking;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import com.uxcam.config.Gesture;
import com.uxcam.config.ScreenEvent;

/**
 * Gesture, double-tap and scale listener of the tracked screen. Each touch on that screen is kept
 * as a Gesture (phase 1 began, 2 moved, 3 ended; x, y, pressure, pointer) with its path in the points.
 */
public final class TouchListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener, ScaleGestureDetector.OnScaleGestureListener {
    private ScreenEvent screen;
    private Gesture current;

    public final void setScreen(ScreenEvent screenEvent) {
        this.screen = screenEvent;
    }

    private static Gesture point(int phase, float x, float y, float pressure, int pointerId) {
        Gesture gesture = new Gesture(phase, x);
        gesture.setY(y);
        gesture.setPressure(pressure);
        gesture.setPointerId(pointerId);
        return gesture;
    }

    private void move(float x, float y, float pressure) {
        if (this.current != null) {
            this.current.setPhase(2);
            this.current.getPoints().add(point(2, x, y, pressure, this.current.getPointerId()));
        }
    }

    private void end(MotionEvent event) {
        if (this.current != null && this.current.getPhase() != 3) {
            this.current.getPoints().add(point(3, event.getX(), event.getY(), event.getPressure(), event.getPointerId(0)));
            this.current.assignPhases();
            this.current.setPhase(3);
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        this.current = point(1, event.getX(), event.getY(), event.getPressure(), event.getPointerId(0));
        this.current.getPoints().add(this.current.copy());
        if (this.screen != null) {
            this.screen.getGestures().add(this.current);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        this.end(event);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent start, MotionEvent event, float distanceX, float distanceY) {
        this.move(event.getX(), event.getY(), event.getPressure());
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
        this.end(event);
    }

    @Override
    public boolean onFling(MotionEvent start, MotionEvent event, float velocityX, float velocityY) {
        this.end(event);
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        return false;
    }

    // the second tap of a double tap ends on its up, which onSingleTapUp does not see
    @Override
    public boolean onDoubleTapEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            this.end(event);
        }
        return false;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        this.move(detector.getFocusX(), detector.getFocusY(), 1f);
        return false;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (this.current != null) {
            this.current.assignPhases();
            this.current.setPhase(3);
        }
    }
}
