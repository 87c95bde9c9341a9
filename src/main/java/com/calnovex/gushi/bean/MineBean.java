package com.calnovex.gushi.bean;

/**
 * A row of the mine tab's menu.
 */
public class MineBean {

    private int img;
    private String title;

    public MineBean(int img, String title) {
        this.img = img;
        this.title = title;
    }

    public int getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }
}
