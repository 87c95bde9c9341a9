/*
 * Login screen for WeChat. Tapping the image sends an authorization request with scope
 * snsapi_userinfo. The result comes back to this screen as a SuccussEvent on the default EventBus.
 * eventBusRespone passes its openId, name and head image to login, which posts them to
 * WECHAT_LOGIN. On code 2000 the token is saved and the screen closes; otherwise a toast shows the
 * reason. EventBus registration and the WXAPI instance are both set up in onCreate and released in
 * onDestroy, and these pairs must stay together.
 */
package com.calnovex.gushi.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnovex.gushi.R;
import com.calnovex.gushi.bean.UserBean;
import com.calnovex.gushi.event.SuccussEvent;
import com.calnovex.gushi.http.ApiConfigs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.SharedUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WechatLoginActivity extends BaseActivity {
    private static final String TAG = "WeChatLoginActivity";
    @BindView(R.id.wc_back)
    LinearLayout wcBack;
    @BindView(R.id.wcl_img)
    ImageView wclImg;
    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_login);
        ButterKnife.bind(this);
        // Needed so eventBusRespone receives SuccussEvent. The matching unregister in onDestroy
        // stops the bus from holding a destroyed activity.
        EventBus.getDefault().register(this);
        // registerApp must run before sendReq in onViewClicked, or the authorization request
        // cannot be sent under this app id.
        wxAPI = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.wc_back, R.id.wcl_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wc_back:
                finish();
                break;
            case R.id.wcl_img:
                //登录
                SendAuth.Req req = new SendAuth.Req();
                // snsapi_userinfo asks for profile access, not just an id. The state value travels
                // with the request.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_sdk_xb_live_state";
                wxAPI.sendReq(req);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxAPI!=null) {
            // Releases the API object's hold on this activity.
            wxAPI.detach();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the preferences file again on every resume before reading the stored WeChat
        // values.
        SharedUtils.init(this,"userInfo");
        Log.e(TAG, "onResume: openId" + SharedUtils.getString("wx_openId") + ", headImg +" + SharedUtils.getString("wx_headimg"));
    }

    @Subscribe
    public void eventBusRespone(SuccussEvent event) {
        // Login starts only when this event arrives, never from the click itself.
        login(event.getOpenId(),event.getName(),event.getHeadImg());
    }

    //请求登录
    private void login(String openId, String nickname, String headImg) {
        // Opened here so that SharedUtils.put in the callback writes to the "userInfo" file.
        SharedUtils.init(this,"userInfo");
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId",openId)
                .params("nickName",nickname)
                .params("headImgUrl",headImg)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // On success the screen closes, leaving the caller below it on the back
                        // stack. Failure keeps the screen open so the user can retry.
                        if (response.body().getCode() ==2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            Constant.TOKEN = response.body().getData().getToken();
                            finish();
                        }  else {
                           Toast.makeText(WechatLoginActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        // Transport or parse errors show the response's message text rather than a
                        // server code.
                        Toast.makeText(WechatLoginActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
