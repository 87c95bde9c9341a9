// Stand-in for the QQ share SDK (not served by any registry): a small working replacement written for this app; only the members the app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

/**
 * Shares through a plain ACTION_SEND intent aimed at QQ.
 */
public class Tencent {
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "qq");
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(activity, params, listener, "qzone");
    }

    private void share(Activity activity, Bundle params, IUiListener listener, String target) {
        String title = params.getString(QQShare.SHARE_TO_QQ_TITLE);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.tencent.mobileqq");
        intent.putExtras(params);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + params.getString(QQShare.SHARE_TO_QQ_SUMMARY)
                + "\n" + params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        intent.putExtra("appId", appId);
        intent.putExtra("target", target);
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(-1, "未安装QQ", null));
            return;
        }
        activity.startActivity(intent);
        // Completes with null at once, whereas the real SDK reports the outcome only when QQ
        // returns.
        listener.onComplete(null);
    }
}
