package com.calnovex.gushi.bean;

/**
 * Answer of the collect toggle: {"code":2000,"msg":"..."}.
 */
public class CollectionBean {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
