package com.calnovex.gushi.bean;

/**
 * A category shown from the app's own resources: icon, name and category id.
 */
public class LoactionStoryBean {

    private int img;
    private String name;
    private int id;

    public LoactionStoryBean(int img, String name, int id) {
        this.img = img;
        this.name = name;
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
