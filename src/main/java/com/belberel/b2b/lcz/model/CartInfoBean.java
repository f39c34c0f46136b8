/*
 * Groups three lists of bill entries, two of CartBean entries and one of PaperGroupBean groups.
 * Each list is returned as stored, with no copying or null handling, so an unset list reads back
 * as null.
 */
package com.belberel.b2b.lcz.model;

import com.belberel.b2b.lcz.base.BaseBean;

import java.util.List;

public class CartInfoBean extends BaseBean {

    /**
     * 电票
     */
    private List<CartBean> electricTicketList;
    /**
     * 纸票
     */
    private List<PaperGroupBean> paperticketList;
    /**
     * A CartBean list separate from electricTicketList; nothing here links or merges the two.
     */
    private List<CartBean> yckElectricTicketList;

    public List<CartBean> getYckElectricTicketList() {
        return yckElectricTicketList;
    }

    public void setYckElectricTicketList(List<CartBean> yckElectricTicketList) {
        this.yckElectricTicketList = yckElectricTicketList;
    }

    public List<CartBean> getElectricTicketList() {
        return electricTicketList;
    }

    public void setElectricTicketList(List<CartBean> electricTicketList) {
        this.electricTicketList = electricTicketList;
    }

    public List<PaperGroupBean> getPaperticketList() {
        return paperticketList;
    }

    public void setPaperticketList(List<PaperGroupBean> paperticketList) {
        this.paperticketList = paperticketList;
    }
}
