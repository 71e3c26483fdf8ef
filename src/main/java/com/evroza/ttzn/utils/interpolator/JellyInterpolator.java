/*
 * Damped-sine easing that starts at 0, then oscillates around 1 with decaying amplitude.
 */
package com.evroza.ttzn.utils.interpolator;

import android.view.animation.LinearInterpolator;

/**
 * 果冻插值器
 *
 * 进入时超过终点，再退回
 */
public class JellyInterpolator extends LinearInterpolator {
    private float factor;

    public JellyInterpolator() {
        // 振动周期
        factor = 0.15f;
    }

    /**
     * At input 0, the factor/4 shift gives sin(-π/2) = -1, so 1·(-1)+1 = 0.
     */
    @Override
    public float getInterpolation(float input) {
        // 时间衰减指数函数y = Ce^(-at)，其中e是自然常数，C和a>0是常数
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
