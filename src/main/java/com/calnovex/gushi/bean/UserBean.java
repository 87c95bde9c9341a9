/*
 * Holds the parsed login answer; Gson fills fields by name, and code is an int that reads 0 when
 * absent.
 */
package com.calnovex.gushi.bean;

/**
 * Answer of the login calls: {"code":2000,"msg":"...","data":{"token":"..."}}.
 */
public class UserBean {

    private int code;
    private String msg;
    /**
     * Null when the answer has no data object, so check it before calling getToken.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
