package com.calnovex.gushi.bean;

/**
 * Answer of the login calls: {"code":2000,"data":{"token":"..."}}.
 */
public class UserBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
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
