package com.calnovex.gushi.event;

/**
 * Posted by WXEntryActivity once WeChat has authorised the user and their profile is known.
 */
public class SuccussEvent {

    private String openId;
    private String name;
    private String headImg;

    public SuccussEvent(String openId, String name, String headImg) {
        this.openId = openId;
        this.name = name;
        this.headImg = headImg;
    }

    public String getOpenId() {
        return openId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
