package com.evroza.ttzn.weChatSetting.login.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * 登录接口
 */
public interface ILogin {
    /**
     * 使用某个第三方方法进行登录
     */
    void doLogin(Activity activity, ILoginCallback iLoginCallback);

    /**
     * 一般登陆需要 callback
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
