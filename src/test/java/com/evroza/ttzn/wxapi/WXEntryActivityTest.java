package com.evroza.ttzn.wxapi;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evroza.ttzn.utils.AppConstants;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    // What WeChat does after a login: the SDK's own channel sends the response to the app's WXEntryActivity
    private Intent intentFromWeChat(int errCode, String code) {
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp";
        MMessageActV2.send(app, args);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
    }

    private String keptCode() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstants.prefGeneralSetting, Context.MODE_PRIVATE)
                .getString(AppConstants.wcAuthCode, null);
    }

    @Test
    public void successfulLoginKeepsTheAuthCodeAndFinishes() {
        Intent intent = intentFromWeChat(BaseResp.ErrCode.ERR_OK, "auth-code-42");
        assertEquals(WXEntryActivity.class.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).create().get();
        assertEquals("auth-code-42", keptCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledOrForeignIntentKeepsNothingAndFinishes() {
        Activity cancelled = Robolectric.buildActivity(WXEntryActivity.class,
                intentFromWeChat(BaseResp.ErrCode.ERR_USER_CANCEL, "unused")).create().get();
        assertTrue(cancelled.isFinishing());
        Activity foreign = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class)).create().get();
        assertTrue(foreign.isFinishing());
        assertNull(keptCode());
    }
}
