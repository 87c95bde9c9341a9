/*
 * Fetches the thumbnail asynchronously with OkGo and then builds and sends one WeChat webpage
 * request through a single IWXAPI. The request is sent whether the fetch succeeds or fails. The
 * singleton is created lazily, and its constructor registers the app with WeChat before any send.
 */
package com.calnovex.gushi.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calnovex.gushi.APP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares a web page to WeChat: scene 0 a chat, scene 1 the moments. The image at imageUrl becomes
 * the thumbnail; the page is shared without one if it cannot be fetched.
 */
public class WechatShareUtil {

    private static WechatShareUtil instance;
    private IWXAPI wxAPI;

    /**
     * Registering once here covers every later sendReq on this instance.
     */
    private WechatShareUtil() {
        wxAPI = WXAPIFactory.createWXAPI(APP.getContext(), "YOUR_WECHAT_APP_ID", true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
    }

    public static synchronized WechatShareUtil getInstance() {
        if (instance == null) {
            instance = new WechatShareUtil();
        }
        return instance;
    }

    public void shareUrlToWx(final String url, final String title, final String description, String imageUrl, final int scene) {
        // The fetch is asynchronous and this method returns at once; the callbacks below decide
        // whether a thumbnail goes with the share.
        OkGo.<Bitmap>get(imageUrl).execute(new AbsCallback<Bitmap>() {
            @Override
            public Bitmap convertResponse(okhttp3.Response response) {
                // decodeStream returns null for bytes it cannot decode, and send then treats the
                // share as having no thumbnail.
                return BitmapFactory.decodeStream(response.body().byteStream());
            }

            @Override
            public void onSuccess(Response<Bitmap> response) {
                send(url, title, description, response.body(), scene);
            }

            @Override
            public void onError(Response<Bitmap> response) {
                send(url, title, description, null, scene);
            }
        });
    }

    private void send(String url, String title, String description, Bitmap thumb, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(webpage);
        message.title = title;
        message.description = description;
        if (thumb != null) {
            // Scaled to a fixed 120 by 120 with filtering, without keeping the aspect ratio, so a
            // 240 by 120 image is squeezed to half its width.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, 120, 120, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Adds the millisecond clock to the prefix, so requests sent at different times carry
        // distinct transaction strings.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // Passed through unchanged from the caller.
        req.scene = scene;
        wxAPI.sendReq(req);
    }
}
