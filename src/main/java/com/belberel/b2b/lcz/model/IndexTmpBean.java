/*
 * Pairs a menu title with a drawable id, both fixed at construction.
 */
package com.belberel.b2b.lcz.model;

/**
 * An entry of the home-page menu: a title and an icon. Made in code, not parsed.
 */
public class IndexTmpBean {

    private String title;
    /**
     * Drawable resource id of the icon.
     */
    private int img;

    /**
     * The only way to set the fields; no setters follow.
     */
    public IndexTmpBean(String title, int img) {
        this.title = title;
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public int getImg() {
        return img;
    }
}
