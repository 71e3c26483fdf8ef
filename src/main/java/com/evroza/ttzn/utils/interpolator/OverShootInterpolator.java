/*
 * Cubic easing that runs past 1 and falls back; factor sets how far it overshoots, 2 by default.
 */
package com.evroza.ttzn.utils.interpolator;

import android.view.animation.LinearInterpolator;

/**
 * 过度插值器
 *
 * 先超过终点，再回到终点
 */
public class OverShootInterpolator extends LinearInterpolator {
    private float factor;

    public OverShootInterpolator() {
        factor = 2.0f;
    }

    public OverShootInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        float f = (float) (input - 1.0);
        // Input 0 gives f=-1, so -(factor+1)+factor+1 = 0; input 1 gives f=0, so the result is 1.
        return (float) (f * f * ((factor + 1) * f + factor) + 1.0);
    }
}
