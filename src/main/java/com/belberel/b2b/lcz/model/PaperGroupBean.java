/*
 * Groups the cart's paper tickets by city and keeps a client-side selected flag for the whole
 * group.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.util.List;

/**
 * Paper tickets of the cart grouped by city, with the group's selection state. choosed is set on
 * the client only.
 */
public class PaperGroupBean implements Serializable {

    private int cityId;
    private String cityName;
    private List<CartBean> ticketList;
    private boolean choosed;

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public List<CartBean> getTicketList() {
        return ticketList;
    }

    public boolean isChoosed() {
        return choosed;
    }

    /**
     * Sets only the group flag; the CartBean items in ticketList are left as they were.
     */
    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
