// Stand-in for the QQ share SDK (not served by any registry): a small working replacement written for this app; only the members the app calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
