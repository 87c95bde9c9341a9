/*
 * Holds one parsed chapter response: a result code and a body with remark, title, content and
 * classify. There are no setters, so Gson fills the fields by name, and renaming a field stops its
 * JSON key from being read.
 */
package com.calnovex.gushi.bean;

/**
 * One chapter from 1700-3; content is HTML.
 */
public class BookDetailsBean {

    private int showapi_res_code;
    /**
     * Null when the response lacks this object; an absent code reads 0 because it is an int.
     */
    private ShowapiResBodyBean showapi_res_body;

    public int getShowapi_res_code() {
        return showapi_res_code;
    }

    public ShowapiResBodyBean getShowapi_res_body() {
        return showapi_res_body;
    }

    public static class ShowapiResBodyBean {
        private String remark;
        private String title;
        private String content;
        private String classify;

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getClassify() {
            return classify;
        }
    }
}
