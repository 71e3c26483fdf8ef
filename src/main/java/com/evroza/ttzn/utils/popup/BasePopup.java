package com.evroza.ttzn.utils.popup;

import android.view.View;

/**
 * 弹窗基类
 */
public interface BasePopup {
    /**
     * 获取背景View
     */
    View getAnimaView();

    /**
     * 获取弹窗主体View
     */
    View getPopupView();
}
