package com.evroza.ttzn.utils.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evroza.ttzn.R;

/**
 * 带自定义动画的提示弹窗，点击后关闭
 */
public class CustomInterpolatorPopup implements BasePopup {

    private Activity mContext;
    private View mPopupView;
    private View mAnimaView;
    private PopupWindow mPopupWindow;
    private Animation mCustomAnimation;

    public CustomInterpolatorPopup(Activity context, String text) {
        mContext = context;
        mPopupView = LayoutInflater.from(context).inflate(R.layout.popup_interpolator, null);
        mAnimaView = mPopupView.findViewById(R.id.llPopupAnima);
        ((TextView) mPopupView.findViewById(R.id.txtPopupTitle)).setText(text);
        mPopupWindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mPopupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });
    }

    public void setCustomAnimation(Animation animation) {
        mCustomAnimation = animation;
    }

    public void showPopupWindow() {
        mPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (mCustomAnimation != null) {
            getAnimaView().startAnimation(mCustomAnimation);
        }
    }

    @Override
    public View getAnimaView() {
        return mAnimaView;
    }

    @Override
    public View getPopupView() {
        return mPopupView;
    }
}
