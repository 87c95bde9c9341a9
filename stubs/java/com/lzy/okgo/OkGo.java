// Stand-in for OkGo (not served by any registry): a small working replacement written for this app; only the members the app calls.
package com.lzy.okgo;

import com.lzy.okgo.request.Request;

import okhttp3.OkHttpClient;

public class OkGo {
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public static <T> Request<T> post(String url) {
        return new Request<T>("POST", url, client());
    }

    public static <T> Request<T> get(String url) {
        return new Request<T>("GET", url, client());
    }
}
