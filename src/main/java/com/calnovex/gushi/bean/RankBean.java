/*
 * Built in code rather than parsed: all four values are fixed in the constructor and only read
 * through getters, so a changed entry needs a new object.
 */
package com.calnovex.gushi.bean;

/**
 * A ranked category: icon, name, blurb and category id.
 */
public class RankBean {

    private int img;
    private String name;
    private String content;
    private int id;

    public RankBean(int img, String name, String content, int id) {
        this.img = img;
        this.name = name;
        this.content = content;
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }
}
