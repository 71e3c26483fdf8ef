package com.evroza.ttzn.weChatSetting.login.interfaces;

/**
 * 登录回调类
 */
public interface ILoginCallback<TOKEN, INFO> {
    /**
     * 登录回调
     * @param tokenObj  用户TOKEN
     */
    void tokeCallBack(TOKEN tokenObj);
    /**
     * 用户信息回调
     */
    void infoCallBack(INFO infoObj);
    /**
     * 错误信息反馈
     */
    void onError(Exception error);
    /**
     * 登录取消
     */
    void onCancel();
}
