package com.evroza.ttzn.utils.interpolator;

import android.view.animation.LinearInterpolator;

/**
 * 弹性插值器
 *
 * 在终点附近来回振动，逐渐停下
 */
public class SpringInterpolator extends LinearInterpolator {
    private float factor;

    public SpringInterpolator() {
        // 振动周期
        factor = 0.4f;
    }

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
