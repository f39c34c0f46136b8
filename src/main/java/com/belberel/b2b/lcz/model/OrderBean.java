/*
 * Holds a paper-bill order's detail as strings, counts and amounts included, plus the image paths
 * of its bills.
 */
package com.belberel.b2b.lcz.model;

import java.util.List;

/**
 * Paper-bill order detail (CK woOrder/detail bodyData); all strings, like the order list rows.
 */
public class OrderBean {
    private String orderNo;
    private String createTime;
    private String status;
    /**
     * Counts and amounts are text, so arithmetic needs parsing first, e.g. new
     * BigDecimal(billAmount) or Integer.parseInt(sumBillCount). Both throw on null or non-numeric
     * text.
     */
    private String sumBillCount;
    private String billAmount;
    private String payAmount;
    private String addressId;
    private List<String> imgPaths;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatus() {
        return status;
    }

    public String getSumBillCount() {
        return sumBillCount;
    }

    public String getBillAmount() {
        return billAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getAddressId() {
        return addressId;
    }

    public List<String> getImgPaths() {
        return imgPaths;
    }
}
