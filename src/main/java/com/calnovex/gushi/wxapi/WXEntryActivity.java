/*
 * Receives WeChat SDK callbacks through handleIntent and runs the login as two chained HTTP calls.
 * Each call starts from the previous one's success callback. A failure at any step shows a toast
 * and closes the screen. Only a full success saves the profile and posts the event.
 */
package com.calnovex.gushi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calnovex.gushi.event.SuccussEvent;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.SharedUtils;
import com.slh.library.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat answers here. A granted login's code is traded for an access token and then for the
 * user's profile, which is saved under wx_openId, wx_name and wx_headimg and posted as a
 * SuccussEvent; the screen closes either way.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent reads WeChat's extras and calls onReq or onResp; false means the intent
        // held nothing for WeChat, so the screen closes at once.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        if (!wxAPI.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery when the existing activity is
        // reused.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a successful auth response goes on; share results, cancels and denials close the
        // screen.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) baseResp).code);
        } else {
            finish();
        }
    }

    private void getAccessToken(String code) {
        // Step one exchanges the auth code for an access token and openid; both requests are
        // tagged with this activity.
        OkGo.<Map<String, String>>get("http://api.weixin.qq.com/sns/oauth2/access_token")
                .tag(this)
                .params("appid", "YOUR_WECHAT_APP_ID")
                .params("secret", "YOUR_WECHAT_APP_SECRET")
                .params("code", code)
                .params("grant_type", "authorization_code")
                .execute(new JsonCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Response<Map<String, String>> response) {
                        // A body without access_token counts as failure: its errmsg is toasted and
                        // the screen closes.
                        if (response.body().get("access_token") != null) {
                            getUserInfo(response.body().get("access_token"), response.body().get("openid"));
                        } else {
                            ToastUtil.showToast(response.body().get("errmsg"));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Response<Map<String, String>> response) {
                        // super keeps the base callback's error handling before the toast and
                        // close.
                        super.onError(response);
                        ToastUtil.showToast(response.message());
                        finish();
                    }
                });
    }

    private void getUserInfo(String accessToken, String openId) {
        OkGo.<Map<String, String>>get("http://api.weixin.qq.com/sns/userinfo")
                .tag(this)
                .params("access_token", accessToken)
                .params("openid", openId)
                .execute(new JsonCallback<Map<String, String>>() {
                    @Override
                    public void onSuccess(Response<Map<String, String>> response) {
                        Map<String, String> user = response.body();
                        // The presence of openid in the profile is the success test; without it,
                        // errmsg is toasted and nothing is saved or posted.
                        if (user.get("openid") != null) {
                            // init points the shared static preferences at the userInfo file, so
                            // every later SharedUtils call anywhere reads and writes that file.
                            SharedUtils.init(WXEntryActivity.this, "userInfo");
                            SharedUtils.put("wx_openId", user.get("openid"));
                            SharedUtils.put("wx_name", user.get("nickname"));
                            SharedUtils.put("wx_headimg", user.get("headimgurl"));
                            // Posted after the three puts, so a subscriber that reads the
                            // preferences sees the new profile; apply updates memory at once.
                            EventBus.getDefault().post(new SuccussEvent(user.get("openid"), user.get("nickname"), user.get("headimgurl")));
                        } else {
                            ToastUtil.showToast(user.get("errmsg"));
                        }
                        // Called on both branches, so the screen closes whatever the profile said.
                        finish();
                    }

                    @Override
                    public void onError(Response<Map<String, String>> response) {
                        super.onError(response);
                        ToastUtil.showToast(response.message());
                        finish();
                    }
                });
    }
}
