/*
 * Holds a page of notice headers, each with an id, a title and a creation time; the id is what
 * fetches the body.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * One page of platform notices.
 */
public class NoticeBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    /**
     * One notice in the list; the body is fetched separately by id.
     */
    public static class ContentBean {

        private int id;
        private String title;
        /**
         * Epoch milliseconds.
         */
        private long createTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        /**
         * A long holds millisecond timestamps beyond the int range; new
         * java.util.Date(getCreateTime()) turns it into a date, and an unfilled value reads 0.
         */
        public long getCreateTime() {
            return createTime;
        }
    }
}
