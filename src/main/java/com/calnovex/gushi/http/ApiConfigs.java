/*
 * Builds every endpoint once at class load by joining a path to BASE_URL, so changing the host
 * only means editing one constant.
 */
package com.calnovex.gushi.http;

/**
 * Addresses of the app's own server.
 */
public class ApiConfigs {

    /**
     * Ends with a slash, so each path below is appended without a leading one.
     */
    public static final String BASE_URL = "http://api.gushi.example/";
    public static final String WECHAT_LOGIN = BASE_URL + "user/wechatLogin";
    public static final String TOKEN_LOGIN = BASE_URL + "user/tokenLogin";
    public static final String EXIT_LOGIN = BASE_URL + "user/exitLogin";
    public static final String COLLECTION_LIST = BASE_URL + "collection/list";
    public static final String COLLECTION = BASE_URL + "collection/toggle";
    public static final String SUBMIT_ADVICE = BASE_URL + "advice/submit";
}
