/*
 * Checks the WeChat login flow on Robolectric for a granted and a denied answer. wechatAnswers
 * delivers a WeChat authorization answer to WXEntryActivity through the SDK's own message channel
 * and returns that activity. Each test then checks what the app saved and which screens finished.
 */
package com.calnovex.gushi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.calnovex.gushi.activity.WechatLoginActivity;
import com.calnovex.gushi.wxapi.WXEntryActivity;
import com.slh.library.help.Constant;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WechatLoginTest extends AppTest {

    /** WeChat's answer, sent to the app's entry with the SDK's own channel as the WeChat app does. */
    private WXEntryActivity wechatAnswers(String code, int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "com.calnovex.gushi";
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // Wrapping the application but reporting WeChat's package name makes the message look as
        // if WeChat sent it. startActivity still goes to the application, where Robolectric
        // records the started intent.
        Context wechat = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        MMessageActV2.send(wechat, args);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The SDK's handleIntent accepts only an intent whose wx_token_key extra holds this value,
        // so the extra is set on the recorded intent before WXEntryActivity is launched with it.
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        return launch(WXEntryActivity.class, intent);
    }

    @Test
    public void grantedLoginSavesTheProfileGetsATokenAndClosesTheScreen() throws Exception {
        final WechatLoginActivity login = launch(WechatLoginActivity.class);
        tap(login.findViewById(R.id.wcl_img));

        WXEntryActivity entry = wechatAnswers("c-42", BaseResp.ErrCode.ERR_OK);
        waitFor(() -> login.isFinishing());
        assertTrue(entry.isFinishing());
        // These values match StubServer's WeChat routes: the openid is "wx_" plus the code, and
        // the nickname appends the openid's last four characters, here "c-42".
        assertEquals("wx_c-42", SharedUtils.getString("wx_openId"));
        assertEquals("小读者c-42", SharedUtils.getString("wx_name"));
        assertEquals("http://cdn.example/avatar.png", SharedUtils.getString("wx_headimg"));
        assertFalse(Constant.TOKEN.isEmpty());
        assertEquals(Constant.TOKEN, SharedUtils.getString("token"));
    }

    @Test
    public void deniedLoginSavesNothingAndLeavesTheLoginScreenOpen() throws Exception {
        WechatLoginActivity login = launch(WechatLoginActivity.class);
        WXEntryActivity entry = wechatAnswers("c-43", BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertTrue(entry.isFinishing());
        // Waits in real time, then runs whatever the main looper has queued, so the empty openId
        // below cannot be work that simply had not run yet.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("", SharedUtils.getString("wx_openId"));
        assertFalse(login.isFinishing());

        tap(login.findViewById(R.id.wc_back));
        assertTrue(login.isFinishing());
    }
}
