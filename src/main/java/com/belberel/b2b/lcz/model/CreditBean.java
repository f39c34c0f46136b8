/*
 * Holds a paging position together with an integral balance and a list of integral change entries,
 * as plain data with getters and setters on top of BaseBean. The page number is kept as a String
 * while the page size is an int, so callers pass each in that form. No getter computes or checks
 * anything: each returns its field as set, which is null for unset objects and 0 for unset ints.
 */
package com.belberel.b2b.lcz.model;

import com.belberel.b2b.lcz.base.BaseBean;

import java.io.Serializable;
import java.util.List;

public class CreditBean extends BaseBean {

    /**
     * Kept as a String, unlike pageSize, so any numeric use needs parsing by the caller first.
     */
    private String pageNum;
    private int pageSize;

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Null until set; this class does not tell an empty list apart from no list.
     */
    private List<IgIntegralDetailResponses> igIntegralDetailResponses;
    private IgIntegralResponse igIntegralResponse;

    public List<IgIntegralDetailResponses> getIgIntegralDetailResponses() {
        return igIntegralDetailResponses;
    }

    public void setIgIntegralDetailResponses(List<IgIntegralDetailResponses> igIntegralDetailResponses) {
        this.igIntegralDetailResponses = igIntegralDetailResponses;
    }

    public IgIntegralResponse getIgIntegralResponse() {
        return igIntegralResponse;
    }

    public void setIgIntegralResponse(IgIntegralResponse igIntegralResponse) {
        this.igIntegralResponse = igIntegralResponse;
    }

    /**
     * One entry of the detail list. Both amounts are ints that default to 0, so an entry that only
     * adds reports 0 for its sub amount. This class declares Serializable, while
     * IgIntegralResponse does not.
     */
    public static class IgIntegralDetailResponses implements Serializable {

        private int addAvailableIntegral;
        private String behaviorName;
        /**
         * The creation time is stored as ready-made text, so no date parsing or formatting happens
         * here.
         */
        private String createTimeString;
        private int subAvailableIntegral;

        public int getAddAvailableIntegral() {
            return addAvailableIntegral;
        }

        public void setAddAvailableIntegral(int addAvailableIntegral) {
            this.addAvailableIntegral = addAvailableIntegral;
        }

        public String getBehaviorName() {
            return behaviorName;
        }

        public void setBehaviorName(String behaviorName) {
            this.behaviorName = behaviorName;
        }

        public String getCreateTimeString() {
            return createTimeString;
        }

        public void setCreateTimeString(String createTimeString) {
            this.createTimeString = createTimeString;
        }

        public int getSubAvailableIntegral() {
            return subAvailableIntegral;
        }

        public void setSubAvailableIntegral(int subAvailableIntegral) {
            this.subAvailableIntegral = subAvailableIntegral;
        }
    }


    /**
     * The current balance pair; freezeIntegral is held apart from availableIntegral, and neither
     * is derived from the other.
     */
    public static class IgIntegralResponse {

        private int availableIntegral;
        private int freezeIntegral;

        public int getAvailableIntegral() {
            return availableIntegral;
        }

        public void setAvailableIntegral(int availableIntegral) {
            this.availableIntegral = availableIntegral;
        }

        public int getFreezeIntegral() {
            return freezeIntegral;
        }

        public void setFreezeIntegral(int freezeIntegral) {
            this.freezeIntegral = freezeIntegral;
        }
    }
}
