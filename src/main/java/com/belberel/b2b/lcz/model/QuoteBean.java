/*
 * Holds a photo quote request and, once it is priced, the bill details and the quoted amounts.
 * Fields missing from a reply stay null, or 0 for the ints.
 */
package com.belberel.b2b.lcz.model;

import java.math.BigDecimal;

/**
 * A quote request made from bill photos, with the quoted result once it is priced.
 */
public class QuoteBean {

    private String id;
    /**
     * 1 or 2 priced, 3 invalid.
     */
    private int orderStatus;
    private String createTime;
    /**
     * billMoney is a String while the quoted amounts are BigDecimal, so compare them only after
     * new BigDecimal(billMoney).
     */
    private String billMoney;
    private int dayDuring;
    /**
     * The key is spelled this way by the server.
     */
    private BigDecimal disscountMoneyMd;
    private BigDecimal invoiceAmountMd;
    private String bankName;
    private String billCode;
    private String billImage;
    private String endDate;

    public String getId() {
        return id;
    }

    /**
     * Test for 1 or 2 to treat the quote as priced and 3 as invalid. An unfilled value reads 0 and
     * matches neither.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getBillMoney() {
        return billMoney;
    }

    public int getDayDuring() {
        return dayDuring;
    }

    public BigDecimal getDisscountMoneyMd() {
        return disscountMoneyMd;
    }

    public BigDecimal getInvoiceAmountMd() {
        return invoiceAmountMd;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBillCode() {
        return billCode;
    }

    public String getBillImage() {
        return billImage;
    }

    public String getEndDate() {
        return endDate;
    }
}
