// Stand-in for OkGo (not served by any registry): a small working replacement written for this app; only the members the app calls.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Sends form-encoded POSTs or query-string GETs on one shared OkHttpClient and posts the callback
 * to the main looper.
 */
public class Request<T> {
    private final String method;
    private final String url;
    private final OkHttpClient client;
    private final Map<String, String> params = new LinkedHashMap<String, String>();
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private Object tag;

    public Request(String method, String url, OkHttpClient client) {
        this.method = method;
        this.url = url;
        this.client = client;
    }

    public Request<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public Request<T> params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public Request<T> headers(String key, String value) {
        headers.put(key, value);
        return this;
    }

    /**
     * Unlike OkGo, which also calls the callback's onStart and onFinish around a request, this
     * only ever calls onSuccess or onError, once.
     */
    public void execute(final AbsCallback<T> callback) {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        for (Map.Entry<String, String> e : headers.entrySet()) builder.header(e.getKey(), e.getValue());
        if ("POST".equals(method)) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder u = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) u.addQueryParameter(e.getKey(), e.getValue());
            builder.url(u.build()).get();
        }
        final Handler main = new Handler(Looper.getMainLooper());
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(main, callback, false, new Response<T>(-1, e.getMessage(), null));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    T body = callback.convertResponse(response);
                    deliver(main, callback, true, new Response<T>(response.code(), response.message(), body));
                } catch (Throwable t) {
                    deliver(main, callback, false, new Response<T>(response.code(), t.getMessage(), null));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final AbsCallback<T> callback, final boolean ok, final Response<T> r) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (ok) callback.onSuccess(r);
                else callback.onError(r);
            }
        });
    }
}
