/*
 * Holds the parsed category response: a result code and a body with a remark and the category
 * list. Gson fills the fields by name, so names must match the JSON keys.
 */
package com.calnovex.gushi.bean;

import java.util.List;

/**
 * Story categories from 1700-1.
 */
public class StoryListBean {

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
         * Null rather than empty when the key is absent.
         */
        private List<StorylistBean> storylist;

        public String getRemark() {
            return remark;
        }

        public List<StorylistBean> getStorylist() {
            return storylist;
        }

        public static class StorylistBean {
            private int classifyId;
            private String name;
        }
    }
}
