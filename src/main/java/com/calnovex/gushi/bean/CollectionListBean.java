/*
 * Holds the parsed collection answer; Gson fills code and data by name, and data is null when
 * absent.
 */
package com.calnovex.gushi.bean;

import java.util.List;

/**
 * The user's collected categories: {"code":2000,"data":[{"autoId":3}]}.
 */
public class CollectionListBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so an entry without autoId reads 0.
         */
        private int autoId;

        public int getAutoId() {
            return autoId;
        }
    }
}
