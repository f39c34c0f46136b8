/*
 * Carries one splash-screen campaign: the picture path, the id reported when it is tapped, the
 * link target and two text fields; only getters are declared, so the shown code never assigns the
 * fields.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;

/**
 * Splash-screen campaign shown on the welcome screen. It is passed on to the home screen as the
 * "activeBean" extra, so it must stay Serializable.
 */
public class ActiveBean implements Serializable {

    /**
     * Image path of the splash picture.
     */
    private String active;
    /**
     * Id sent with the click statistic.
     */
    private int bannerId;
    /**
     * Event page opened on a tap. Empty when the splash picture links nowhere.
     */
    private String bannerUrl;
    private String myContent;
    private String title;

    public String getActive() {
        return active;
    }

    /**
     * An int, so 0 when never set.
     */
    public int getBannerId() {
        return bannerId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getMyContent() {
        return myContent;
    }

    public String getTitle() {
        return title;
    }
}
