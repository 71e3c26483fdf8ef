package com.uxcam;

public interface OnVerificationListener {
    void onVerificationSuccess();
}
