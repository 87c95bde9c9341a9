/*
 * Stub server for the com.calnovex.gushi app's tests and start command. It stands in for the
 * story API (route.showapi.com), the app's own server (api.gushi.example), WeChat's OAuth
 * (api.weixin.qq.com) and the image CDN (cdn.example). It is NOT any of those real services:
 * a small in-memory fake, run in the app's JVM behind http.proxyHost/http.proxyPort.
 * Stories come from the class path resource /stories.json, CDN files from /cdn/<name>.
 */
package com.calnovex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Routes each request, by the Host header or the absolute URI, to one fake service, and runs the
 * JSON routes under the object's lock. Users, tokens, collections and advice last only as long as
 * the instance.
 */
public final class StubServer {
    private static final int PAGE_SIZE = 5;

    private static final class User {
        final List<Integer> collection = new ArrayList<Integer>();
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonArray categories;
    private final Map<String, User> users = new HashMap<String, User>();        // openId -> user
    private final Map<String, String> tokens = new HashMap<String, String>();   // token -> openId
    private final Map<String, String> wxTokens = new HashMap<String, String>(); // access token -> openid
    private final List<String> advice = new ArrayList<String>();

    private StubServer(HttpServer server, ExecutorService executor, JsonArray categories) {
        this.server = server;
        this.executor = executor;
        this.categories = categories;
    }

    public static StubServer start() throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stories.json");
        if (in == null) throw new IOException("/stories.json not on the class path");
        JsonArray categories = JsonParser.parseString(new String(readAll(in), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("categories");
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        ExecutorService executor = Executors.newCachedThreadPool();
        final StubServer stub = new StubServer(http, executor, categories);
        http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                stub.handle(ex);
            }
        });
        http.setExecutor(executor);
        http.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public synchronized String login(String openId, String nickName, String headImgUrl) {
        User user = users.get(openId);
        if (user == null) {
            user = new User();
            users.put(openId, user);
        }
        String token = newToken();
        tokens.put(token, openId);
        return token;
    }

    public synchronized List<String> advice() {
        return new ArrayList<String>(advice);
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestURI().getHost();
            if (host == null) host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = "";
            int colon = host.indexOf(':');
            if (colon >= 0) host = host.substring(0, colon);
            host = host.toLowerCase();
            String path = ex.getRequestURI().getPath();
            if (host.equals("cdn.example")) {
                cdn(ex, path);
                return;
            }
            Map<String, String> p = params(ex);
            JsonObject answer;
            synchronized (this) {
                if (host.equals("route.showapi.com")) answer = showapi(path, p);
                else if (host.equals("api.gushi.example")) answer = app(path, p, ex.getRequestHeaders().getFirst("token"));
                else if (host.equals("api.weixin.qq.com")) answer = weixin(path, p);
                else answer = null;
            }
            if (answer == null) notFound(ex);
            else send(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    // ---- route.showapi.com ----

    private JsonObject showapi(String path, Map<String, String> p) {
        if (!path.equals("/1700-1") && !path.equals("/1700-2") && !path.equals("/1700-3")) return null;
        // Only checks that both parameters are present; the signature is never verified, which the
        // real ShowAPI does.
        if (p.get("showapi_appid").isEmpty() || p.get("showapi_sign").isEmpty()) {
            return showError("缺少showapi_appid或showapi_sign参数");
        }
        JsonObject body = json("ret_code", 0, "remark", "");
        if (path.equals("/1700-1")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : categories) {
                list.add(json("classifyId", e.getAsJsonObject().get("id"), "name", e.getAsJsonObject().get("name")));
            }
            body.add("storylist", list);
        } else if (path.equals("/1700-2")) {
            JsonObject cat = category(toInt(p.get("classifyId"), Integer.MIN_VALUE));
            if (cat == null) return showError("分类不存在");
            int page = toInt(p.get("page"), 1);
            if (page < 1) page = 1;
            JsonArray chapters = cat.getAsJsonArray("chapters");
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < chapters.size() && i < page * PAGE_SIZE; i++) {
                JsonObject ch = chapters.get(i).getAsJsonObject();
                list.add(json("id", ch.get("id"), "title", ch.get("title")));
            }
            body.add("contentlist", list);
        } else {
            String id = p.get("id");
            for (JsonElement e : categories) {
                for (JsonElement c : e.getAsJsonObject().getAsJsonArray("chapters")) {
                    JsonObject ch = c.getAsJsonObject();
                    if (ch.get("id").getAsString().equals(id)) {
                        body.add("title", ch.get("title"));
                        body.add("content", ch.get("content"));
                        body.add("classify", e.getAsJsonObject().get("name"));
                    }
                }
            }
            if (!body.has("title")) return showError("章节不存在");
        }
        return json("showapi_res_code", 0, "showapi_res_error", "", "showapi_res_body", body);
    }

    private JsonObject category(int id) {
        for (JsonElement e : categories) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject showError(String msg) {
        return json("showapi_res_code", -1, "showapi_res_error", msg,
                "showapi_res_body", json("ret_code", -1, "remark", msg));
    }

    // ---- api.gushi.example ----

    private JsonObject app(String path, Map<String, String> p, String token) {
        if (token == null) token = "";
        String openId = tokens.get(token);
        if (path.equals("/user/wechatLogin")) {
            if (p.get("openId").isEmpty()) return result(4000, "openId不能为空");
            return tokenResult(login(p.get("openId"), p.get("nickName"), p.get("headImgUrl")));
        } else if (path.equals("/user/tokenLogin")) {
            String owner = tokens.remove(p.get("token"));
            if (owner == null) return result(4010, "登录已失效,请重新登录");
            String fresh = newToken();
            tokens.put(fresh, owner);
            return tokenResult(fresh);
        } else if (path.equals("/collection/list")) {
            if (openId == null) return result(4010, "登录已失效,请重新登录");
            JsonArray data = new JsonArray();
            for (Integer id : users.get(openId).collection) {
                data.add(json("autoId", id));
            }
            return json("code", 2000, "msg", "成功", "data", data);
        } else if (path.equals("/collection/toggle")) {
            if (openId == null) return result(4010, "登录已失效,请重新登录");
            List<Integer> collection = users.get(openId).collection;
            Integer id = toInt(p.get("autoId"), 0);
            if (collection.remove(id)) return result(2000, "取消收藏成功");
            collection.add(id);
            return result(2000, "收藏成功");
        } else if (path.equals("/advice/submit")) {
            if (p.get("content").isEmpty()) return result(4000, "内容不能为空");
            advice.add(p.get("content"));
            return result(2000, "提交成功");
        } else if (path.equals("/user/exitLogin")) {
            if (openId == null) return result(4010, "登录已失效,请重新登录");
            tokens.remove(token);
            return result(2000, "退出成功");
        }
        return null;
    }

    private static JsonObject result(int code, String msg) {
        return json("code", code, "msg", msg);
    }

    private static JsonObject tokenResult(String token) {
        return json("code", 2000, "msg", "登录成功", "data", json("token", token));
    }

    // ---- api.weixin.qq.com ----

    private JsonObject weixin(String path, Map<String, String> p) {
        // Unlike WeChat's endpoint, appid, secret and grant_type are ignored, and any non-empty
        // code is accepted as often as it is sent. The openid is just "wx_" plus the code, so code
        // "c-42" yields "wx_c-42".
        if (path.equals("/sns/oauth2/access_token")) {
            String code = p.get("code");
            if (code.isEmpty()) return json("errcode", 40029, "errmsg", "invalid code");
            String access = newToken();
            wxTokens.put(access, "wx_" + code);
            // expires_in is a fixed 7200, but these access tokens never expire here.
            return json("access_token", access, "expires_in", 7200, "refresh_token", newToken(),
                    "openid", "wx_" + code, "scope", "snsapi_userinfo");
        } else if (path.equals("/sns/userinfo")) {
            String openid = wxTokens.get(p.get("access_token"));
            if (openid == null || !openid.equals(p.get("openid"))) {
                return json("errcode", 40001, "errmsg", "invalid credential");
            }
            // Returns only openid, nickname and headimgurl, without WeChat's other profile fields.
            // The nickname comes from the openid's last four characters ("wx_c-42" gives
            // "小读者c-42"), and the avatar URL is always the same.
            return json("openid", openid, "nickname", "小读者" + openid.substring(Math.max(0, openid.length() - 4)),
                    "headimgurl", "http://cdn.example/avatar.png");
        }
        return null;
    }

    // ---- cdn.example ----

    private static void cdn(HttpExchange ex, String path) throws IOException {
        String name = path.startsWith("/") ? path.substring(1) : path;
        InputStream in = name.isEmpty() || name.contains("..") ? null
                : StubServer.class.getResourceAsStream("/cdn/" + name);
        if (in == null) {
            notFound(ex);
            return;
        }
        byte[] bytes = readAll(in);
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    // ---- helpers ----

    /** Builds an object from key/value pairs (String, Number or JsonElement values). */
    private static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    /** Query string plus url-encoded body; a missing parameter reads as "". */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        final Map<String, String> p = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                String v = super.get(key);
                return v == null ? "" : v;
            }
        };
        parseInto(p, ex.getRequestURI().getRawQuery());
        parseInto(p, new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
        return p;
    }

    private static void parseInto(Map<String, String> p, String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            p.put(k, v);
        }
    }

    private static int toInt(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
        } finally {
            in.close();
        }
        return out.toByteArray();
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/plain; charset=utf-8", ("not found: " + ex.getRequestURI()).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
