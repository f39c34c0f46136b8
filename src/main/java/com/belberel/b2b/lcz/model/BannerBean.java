/*
 * Holds the home banners split by attribute into four lists read by position.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * Home-page banners as parallel lists: entry i of each list belongs to banner i, so the lists
 * must have the same length and order.
 */
public class BannerBean {

    private List<String> image;
    private List<String> bannerUrl;
    private List<String> title;
    private List<String> myContent;

    /**
     * Its size is the banner count; e.g. getTitle().get(2) is the title of image 2.
     */
    public List<String> getImage() {
        return image;
    }

    public List<String> getBannerUrl() {
        return bannerUrl;
    }

    public List<String> getTitle() {
        return title;
    }

    public List<String> getMyContent() {
        return myContent;
    }
}
