/*
 * Static factory for the custom interpolators; the private constructor blocks instantiation, and
 * each getter builds a new instance on every call, so no interpolator object is shared between
 * animations.
 */
package com.evroza.ttzn.utils.interpolator;

import android.view.animation.Interpolator;

/**
 * 自定义插值器的工厂
 */
public class CustomInterpolatorFactory {
    //将构造函数私有化，工具类，不能被外界调用
    private CustomInterpolatorFactory() {
    }

    /**
     * 获取果冻插值器
     */
    public static Interpolator getJellyInterpolator() {
        return new JellyInterpolator();
    }

    /**
     * 获取过度插值器
     */
    public static Interpolator getOverShootInterpolator() {
        return new OverShootInterpolator();
    }

    /**
     * 获取弹性插值器
     */
    public static Interpolator getSpringInterPolator() {
        return new SpringInterpolator();
    }
}
