/*
 * Describes one gift campaign: theme, introduction, an up time and an image path, with getters
 * only.
 */
package com.belberel.b2b.lcz.model;

/**
 * A gift campaign.
 */
public class GiftBean {

    private String activityTheme;
    private String activityIntroduction;
    /**
     * Text as sent, not a parsed date.
     */
    private String activityUpTime;
    /**
     * Image of the campaign, also opened as its page.
     */
    private String filePath;

    public String getActivityTheme() {
        return activityTheme;
    }

    public String getActivityIntroduction() {
        return activityIntroduction;
    }

    public String getActivityUpTime() {
        return activityUpTime;
    }

    public String getFilePath() {
        return filePath;
    }
}
