// Stand-in for OkGo (not served by any registry): a small working replacement written for this app; only the members the app calls.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        return response.body().string();
    }
}
