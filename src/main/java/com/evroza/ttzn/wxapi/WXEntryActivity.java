package com.evroza.ttzn.wxapi;

import com.evroza.ttzn.weChatSetting.WXAuthHandlerActivity;

/**
 * 如果继承WXAuthHandlerActivity则默认是登录回调
 */

public class WXEntryActivity extends WXAuthHandlerActivity {
}
