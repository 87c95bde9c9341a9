/*
 * Holds one parsed page of chapter entries: a result code and a body whose contentlist gives each
 * chapter's id and title. Gson fills the fields by name, so each field must keep its JSON key's
 * spelling.
 */
package com.calnovex.gushi.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a category's chapters from 1700-2.
 */
public class BookListBean {

    private int showapi_res_code;
    private ShowapiResBodyBean showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private String remark;
        /**
         * Null, not empty, when the key is absent, so check it before iterating.
         */
        private List<ContentlistBean> contentlist;

        public String getRemark() {
            return remark;
        }

        public List<ContentlistBean> getContentlist() {
            return contentlist;
        }

        /**
         * Serializable, so a row can be put into an Intent or Bundle as an extra; its id is a
         * String, unlike the int ids in other beans.
         */
        public static class ContentlistBean implements Serializable {
            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
