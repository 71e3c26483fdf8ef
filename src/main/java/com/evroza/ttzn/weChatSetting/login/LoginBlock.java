/*
 * Process-wide holder for the WeChat app ID and secret: initWechatLogin stores them and the
 * getters read them back, returning null until it has been called.
 */
package com.evroza.ttzn.weChatSetting.login;

/**
 * 登录模块
 */
public class LoginBlock {
    private static LoginBlock instance;
    private String mWechatAppId,mWechatAppSecret;

    private LoginBlock() {

    }

    public static LoginBlock getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null) {
            instance = new LoginBlock();
        }
        return instance;
    }

    /**
     * 保存微信登录所需的AppID和AppSecret
     */
    public void initWechatLogin(String appID,String appSecret) {
        //如果有需要可以添加别的初始化
        mWechatAppId=appID;
        mWechatAppSecret=appSecret;
    }

    /**
     * 获取ID
     */
    public String getWechatAppId(){
        return mWechatAppId;
    }

    /**
     * 获取secret
     */
    public  String getWechatAppSecret(){
        return mWechatAppSecret;
    }

}
