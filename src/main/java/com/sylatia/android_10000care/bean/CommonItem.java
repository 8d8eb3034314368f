package com.sylatia.android_10000care.bean;

/**
 * 通用选项: an id with its title, for filter grids.
 */
public class CommonItem {
    private int id;
    private String title;

    public CommonItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
