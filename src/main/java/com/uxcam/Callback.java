/*
 * Listener with a single hook, onComplete, called when work has finished.
 */
package com.uxcam;

public interface Callback {
    void onComplete();
}
