/*
 * Describes one status step: comments, times, info and a numeric status; only comment can be
 * changed after the object is built.
 */
package com.belberel.b2b.lcz.model;

/**
 * One step in the status history of an order.
 */
public class CirculationTmpBean {

    private String comment;
    /**
     * Hint about the next step.
     */
    private String commentNext;
    /**
     * Text such as "2017-03-01 09:05:00".
     */
    private String createTime;
    /**
     * A separate field from createTime with its own getter.
     */
    private String createTimeString;
    private String info;
    /**
     * 0 when never set.
     */
    private int status;

    public String getComment() {
        return comment;
    }

    /**
     * The only setter, so callers can replace the comment text of a step.
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCommentNext() {
        return commentNext;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeString() {
        return createTimeString;
    }

    public String getInfo() {
        return info;
    }

    public int getStatus() {
        return status;
    }
}
