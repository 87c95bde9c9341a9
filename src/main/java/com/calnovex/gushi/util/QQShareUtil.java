/*
 * Builds the SDK's parameter Bundle for a QQ chat share or a QZone share and hands it to a Tencent
 * instance created for that call. Both paths report through one shared listener. The helper is a
 * lazily created singleton, and the caller supplies both a Context and the Activity that hosts the
 * share UI.
 */
package com.calnovex.gushi.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.slh.library.utils.ToastUtil;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

/**
 * Shares a link with a title, summary and image to a QQ chat or to QZone through the QQ SDK.
 */
public class QQShareUtil {

    private static QQShareUtil instance;

    /**
     * Shared by both share methods: only errors reach the user, as a toast of the SDK's message,
     * while completion and cancel do nothing.
     */
    private final IUiListener listener = new IUiListener() {
        @Override
        public void onComplete(Object response) {
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.showToast(error.errorMessage);
        }

        @Override
        public void onCancel() {
        }
    };

    /**
     * synchronized, so two threads that call it first at the same moment still create only one
     * instance.
     */
    public static synchronized QQShareUtil getInstance() {
        if (instance == null) {
            instance = new QQShareUtil();
        }
        return instance;
    }

    public void shareTOQQ(String title, String summary, String targetUrl, String imageUrl, Context context, Activity activity) {
        Bundle params = new Bundle();
        // The default share type carries the title, summary, target URL and image URL set below.
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        params.putString(QQShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl);
        // A new instance is made per call from the app id and the given context; the activity
        // launches the QQ UI, and the result goes to the listener.
        Tencent.createInstance("YOUR_QQ_APP_ID", context).shareToQQ(activity, params, listener);
    }

    public void shareTOQZone(String title, String summary, String targetUrl, String imageUrl, Context context, Activity activity) {
        ArrayList<String> images = new ArrayList<>();
        // QZone takes a list of image URLs, so the single imageUrl is wrapped in a one-element
        // list and stored with putStringArrayList.
        images.add(imageUrl);
        Bundle params = new Bundle();
        // Image-and-text type for QZone; its keys reuse the SHARE_TO_QQ names through QzoneShare.
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE, title);
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, summary);
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, targetUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, images);
        Tencent.createInstance("YOUR_QQ_APP_ID", context).shareToQzone(activity, params, listener);
    }
}
