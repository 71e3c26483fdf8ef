/*
 * Receives an accept or decline answer, one method per outcome.
 */
package com.uxcam.util;

public interface DialogCallback {

    void onAccept();

    void onDecline();
}
