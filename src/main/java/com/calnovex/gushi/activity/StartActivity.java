/*
 * Splash screen that either waits two seconds or first refreshes the login session, then opens
 * HomeActivity. The token saved in the "userInfo" preferences decides the path: with no token only
 * the delayed message is sent, and with a token tokenLogin posts it to the server. If the server
 * rejects the token with code 4120 or 4010, userLogin logs in again with the saved WeChat profile
 * values. Every server reply, success or failure, ends by sending message 1 after 2000 ms.
 * MyHandler then starts HomeActivity and finishes the splash.
 */
package com.calnovex.gushi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.calnovex.gushi.R;
import com.calnovex.gushi.bean.UserBean;
import com.calnovex.gushi.http.ApiConfigs;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.slh.library.base.BaseActivity;
import com.slh.library.help.Constant;
import com.slh.library.http.JsonCallback;
import com.slh.library.utils.SharedUtils;

import java.lang.ref.WeakReference;

public class StartActivity extends BaseActivity {

    private String token;
    /**
     * Created along with the activity object, so it runs on the main thread's looper; each path
     * below ends by sending it message 1.
     */
    MyHandler mhandler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Must run before any getString or put call, because those read and write the "userInfo"
        // file opened here.
        SharedUtils.init(this,"userInfo");

        token = SharedUtils.getString("token");
        // A null or empty token skips the network, so the splash only waits its 2000 ms.
        if (TextUtils.isEmpty(token)) {
            mhandler.sendEmptyMessageDelayed(1,2000);
        } else {
            tokenLogin();
        }
    }

    //token 登录
    private void tokenLogin() {
        OkGo.<UserBean>post(ApiConfigs.TOKEN_LOGIN)
                .tag(this)
                .params("token",token)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // Code 2000 means the token was accepted and a fresh one was returned; it
                        // is stored both in preferences and in Constant.TOKEN for later requests.
                        if (response.body().getCode() == 2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            Constant.TOKEN = response.body().getData().getToken();
                            mhandler.sendEmptyMessageDelayed(1,2000);
                        } else if (response.body().getCode() == 4120 || response.body().getCode() ==4010){
                            userLogin(SharedUtils.getString("wx_openId"),SharedUtils.getString("wx_name"),SharedUtils.getString("wx_headimg"));
                        } else {
                            mhandler.sendEmptyMessageDelayed(1,2000);
                        }
                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        // A failed request still leaves the splash after 2000 ms, so startup never
                        // stops on a network error.
                        mhandler.sendEmptyMessageDelayed(1,2000);
                    }
                });
    }

    //微信登录
    private void userLogin(String openId, String nickname, String headImg) {
        OkGo.<UserBean>post(ApiConfigs.WECHAT_LOGIN)
                .tag(this)
                .params("openId",openId)
                .params("nickName",nickname)
                .params("headImgUrl",headImg)
                .execute(new JsonCallback<UserBean>() {
                    @Override
                    public void onSuccess(Response<UserBean> response) {
                        // Same success handling as tokenLogin; on failure the server's message is
                        // shown and the app still moves on to home.
                        if (response.body().getCode() ==2000) {
                            SharedUtils.put("token", response.body().getData().getToken());
                            Constant.TOKEN = response.body().getData().getToken();
                            mhandler.sendEmptyMessageDelayed(1,2000);
                        }  else{
                            Toast.makeText(StartActivity.this, response.body().getMsg(), Toast.LENGTH_SHORT).show();
                            mhandler.sendEmptyMessageDelayed(1,2000);
                        }

                    }

                    @Override
                    public void onError(Response<UserBean> response) {
                        super.onError(response);
                        mhandler.sendEmptyMessageDelayed(1,2000);
                    }
                });
    }


    /**
     * Static, and holds the activity only through a WeakReference, so a message still pending for
     * 2000 ms does not keep a finished splash alive.
     */
    static class MyHandler extends Handler{
        WeakReference<StartActivity>mActivity;

        MyHandler(StartActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Null once the activity has been garbage collected; the check below covers that case.
            StartActivity activity = mActivity.get();
            // Once the splash has been left (destroyed), a late message opens nothing.
            if (msg.what == 1 && activity != null && !activity.isDestroyed()) {
                activity.startActivity(new Intent(activity,HomeActivity.class));
                activity.finish();
            }
        }
    }
}
