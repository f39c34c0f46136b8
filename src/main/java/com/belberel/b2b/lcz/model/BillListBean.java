/*
 * Holds one order record: order-level fields such as area, booking number and times, user details
 * and discount totals, plus a list of per-bill BillDetailBean entries. Besides private fields with
 * getters and setters, both levels carry public type and isChecked fields that are read and
 * written directly, with no accessor. In each detail bean, the four invoice amount getters
 * substitute BigDecimal.ZERO for null, while every other getter returns the stored value as is.
 * Neither class declares a serialVersionUID, so the runtime derives one from the class structure,
 * and any field change breaks reading of older serialized forms.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable; BillDetailBean implements it too, so a non-empty billDetail list serializes
 * along with the bean.
 */
public class BillListBean implements Serializable {


    /**
     * This field is public and not transient, so it travels with the bean when serialized. It
     * reads 0 until assigned.
     */
    public int type; // 点击图表时是代表那一个类型
    /**
     * This public flag starts false and has no getter or setter, so JavaBean introspection does
     * not expose it as a property. Direct field access and Java serialization still include it.
     */
    public boolean isChecked;

    private int areaId;
    private String areaName;
    /**
     * Kept as a string, while orderMoney and the discount totals are ints, so comparing or summing
     * it with them requires parsing first.
     */
    private String bespeakAmount;
    private String bespeakNo;
    private String bespeakTime;
    private int billCount;
    /**
     * Its accessors are getCOrderId and setCOrderId. JavaBean decapitalization leaves two leading
     * capitals alone, so the property name is COrderId, not cOrderId.
     */
    private int cOrderId;
    private String createTime;
    private int createUser;
    /**
     * This total and the t0, t1 and t2 totals that follow are ints, so they hold whole numbers
     * only and default to 0 when unset. The per-bill prices in BillDetailBean, by contrast, are
     * BigDecimal.
     */
    private int mdDiscountTotalAmount;
    private int orderMoney;
    private String orderNo;
    private String protectionBeginTime;
    private String protectionEndTime;
    private int t0DiscountTotalAmount;
    private int t1DiscountTotalAmount;
    private int t2DiscountTotalAmount;
    private int userId;
    private String userName;
    private String userPhone;
    /**
     * Null until setBillDetail is called. getBillDetail returns this same list reference, not a
     * copy.
     */
    private List<BillDetailBean> billDetail;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBespeakAmount() {
        return bespeakAmount;
    }

    public void setBespeakAmount(String bespeakAmount) {
        this.bespeakAmount = bespeakAmount;
    }

    public String getBespeakNo() {
        return bespeakNo;
    }

    public void setBespeakNo(String bespeakNo) {
        this.bespeakNo = bespeakNo;
    }

    public String getBespeakTime() {
        return bespeakTime;
    }

    public void setBespeakTime(String bespeakTime) {
        this.bespeakTime = bespeakTime;
    }

    public int getBillCount() {
        return billCount;
    }

    public void setBillCount(int billCount) {
        this.billCount = billCount;
    }

    public int getCOrderId() {
        return cOrderId;
    }

    public void setCOrderId(int cOrderId) {
        this.cOrderId = cOrderId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getMdDiscountTotalAmount() {
        return mdDiscountTotalAmount;
    }

    public void setMdDiscountTotalAmount(int mdDiscountTotalAmount) {
        this.mdDiscountTotalAmount = mdDiscountTotalAmount;
    }

    public int getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(int orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getProtectionBeginTime() {
        return protectionBeginTime;
    }

    public void setProtectionBeginTime(String protectionBeginTime) {
        this.protectionBeginTime = protectionBeginTime;
    }

    public String getProtectionEndTime() {
        return protectionEndTime;
    }

    public void setProtectionEndTime(String protectionEndTime) {
        this.protectionEndTime = protectionEndTime;
    }

    public int getT0DiscountTotalAmount() {
        return t0DiscountTotalAmount;
    }

    public void setT0DiscountTotalAmount(int t0DiscountTotalAmount) {
        this.t0DiscountTotalAmount = t0DiscountTotalAmount;
    }

    public int getT1DiscountTotalAmount() {
        return t1DiscountTotalAmount;
    }

    public void setT1DiscountTotalAmount(int t1DiscountTotalAmount) {
        this.t1DiscountTotalAmount = t1DiscountTotalAmount;
    }

    public int getT2DiscountTotalAmount() {
        return t2DiscountTotalAmount;
    }

    public void setT2DiscountTotalAmount(int t2DiscountTotalAmount) {
        this.t2DiscountTotalAmount = t2DiscountTotalAmount;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public List<BillDetailBean> getBillDetail() {
        return billDetail;
    }

    public void setBillDetail(List<BillDetailBean> billDetail) {
        this.billDetail = billDetail;
    }

    /**
     * Being static nested, each detail stands alone without a reference to the enclosing
     * BillListBean. Its fields are grouped by the prefixes md, t0, t1 and t2, each group having a
     * day count string, a BigDecimal price and a BigDecimal invoice amount.
     */
    public static class BillDetailBean implements Serializable {
        private int adjustment;
        private int bankType;
        private String bankTypeName;
        private String billImage;
        private BigDecimal billMoney;
        private String billcode;
        private int cInfoId;
        private int corderId;
        private String endDate;
        private int flaw;
        private String mdDayCount;
        private BigDecimal mdPrice;
        private String t0DayCount;
        private BigDecimal t0Price;
        private String t1DayCount;
        private BigDecimal t1Price;
        private String t2DayCount;
        private BigDecimal t2Price;
        private BigDecimal mdInvoiceAmount;
        private BigDecimal t0InvoiceAmount;
        private BigDecimal t1InvoiceAmount;

        /**
         * invoiceRate is declared below its accessors. Field order in source has no effect on
         * access, and as a primitive double it reads 0.0 until set.
         */
        public double getInvoiceRate() {
            return invoiceRate;
        }

        public void setInvoiceRate(double invoiceRate) {
            this.invoiceRate = invoiceRate;
        }

        private double invoiceRate;

        /**
         * This pair and getCInfoId/setCInfoId further down read and write the same cInfoId field,
         * so both spellings always see the same value. JavaBean introspection reports them as two
         * properties, cInfoId and CInfoId.
         */
        public int getcInfoId() {
            return cInfoId;
        }

        public void setcInfoId(int cInfoId) {
            this.cInfoId = cInfoId;
        }

        /**
         * Returns BigDecimal.ZERO in place of null so callers can add invoice amounts without a
         * null check. For example, with mdInvoiceAmount never set this returns 0, and after
         * setMdInvoiceAmount(new BigDecimal("8.20")) it returns 8.20. The field itself keeps null,
         * so serialization and direct field readers still see null.
         */
        public BigDecimal getMdInvoiceAmount() {
            if(mdInvoiceAmount==null){
                return BigDecimal.ZERO;
            }
            return mdInvoiceAmount;
        }

        /**
         * Stores null as given; only the getter maps it to zero.
         */
        public void setMdInvoiceAmount(BigDecimal mdInvoiceAmount) {
            this.mdInvoiceAmount = mdInvoiceAmount;
        }

        public BigDecimal getT0InvoiceAmount() {
            if(t0InvoiceAmount==null){
                return BigDecimal.ZERO;
            }
            return t0InvoiceAmount;
        }

        public void setT0InvoiceAmount(BigDecimal t0InvoiceAmount) {
            this.t0InvoiceAmount = t0InvoiceAmount;
        }

        public BigDecimal getT1InvoiceAmount() {
            if(t1InvoiceAmount==null){
                return BigDecimal.ZERO;
            }
            return t1InvoiceAmount;
        }

        public void setT1InvoiceAmount(BigDecimal t1InvoiceAmount) {
            this.t1InvoiceAmount = t1InvoiceAmount;
        }

        /**
         * Follows the same null-to-ZERO rule as the other three invoice getters. The
         * t2InvoiceAmount field is declared just after this pair.
         */
        public BigDecimal getT2InvoiceAmount() {
            if(t2InvoiceAmount == null){
                return BigDecimal.ZERO;
            }
            return t2InvoiceAmount;
        }

        public void setT2InvoiceAmount(BigDecimal t2InvoiceAmount) {
            this.t2InvoiceAmount = t2InvoiceAmount;
        }

        private BigDecimal t2InvoiceAmount;

        /**
         * These are the per-bill counterparts of the public flags on BillListBean, with the same
         * defaults of false and 0 and no accessors.
         */
        public boolean isChecked;
        public int type;

        public int getAdjustment() {
            return adjustment;
        }

        public void setAdjustment(int adjustment) {
            this.adjustment = adjustment;
        }

        public int getBankType() {
            return bankType;
        }

        public void setBankType(int bankType) {
            this.bankType = bankType;
        }

        public String getBankTypeName() {
            return bankTypeName;
        }

        public void setBankTypeName(String bankTypeName) {
            this.bankTypeName = bankTypeName;
        }

        public String getBillImage() {
            return billImage;
        }

        public void setBillImage(String billImage) {
            this.billImage = billImage;
        }

        /**
         * Unlike the invoice getters, this one and the four price getters return null when unset,
         * so arithmetic on their results needs a null check first.
         */
        public BigDecimal getBillMoney() {
            return billMoney;
        }

        public void setBillMoney(BigDecimal billMoney) {
            this.billMoney = billMoney;
        }

        public String getBillcode() {
            return billcode;
        }

        public void setBillcode(String billcode) {
            this.billcode = billcode;
        }

        public int getCInfoId() {
            return cInfoId;
        }

        public void setCInfoId(int cInfoId) {
            this.cInfoId = cInfoId;
        }

        public int getCorderId() {
            return corderId;
        }

        public void setCorderId(int corderId) {
            this.corderId = corderId;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getFlaw() {
            return flaw;
        }

        public void setFlaw(int flaw) {
            this.flaw = flaw;
        }

        /**
         * Day counts are strings, so they must be parsed before use in any calculation with the
         * BigDecimal prices.
         */
        public String getMdDayCount() {
            return mdDayCount;
        }

        public void setMdDayCount(String mdDayCount) {
            this.mdDayCount = mdDayCount;
        }

        public BigDecimal getMdPrice() {
            return mdPrice;
        }

        public void setMdPrice(BigDecimal mdPrice) {
            this.mdPrice = mdPrice;
        }

        public String getT0DayCount() {
            return t0DayCount;
        }

        public void setT0DayCount(String t0DayCount) {
            this.t0DayCount = t0DayCount;
        }

        public BigDecimal getT0Price() {
            return t0Price;
        }

        public void setT0Price(BigDecimal t0Price) {
            this.t0Price = t0Price;
        }

        public String getT1DayCount() {
            return t1DayCount;
        }

        public void setT1DayCount(String t1DayCount) {
            this.t1DayCount = t1DayCount;
        }

        public BigDecimal getT1Price() {
            return t1Price;
        }

        public void setT1Price(BigDecimal t1Price) {
            this.t1Price = t1Price;
        }

        public String getT2DayCount() {
            return t2DayCount;
        }

        public void setT2DayCount(String t2DayCount) {
            this.t2DayCount = t2DayCount;
        }

        public BigDecimal getT2Price() {
            return t2Price;
        }

        public void setT2Price(BigDecimal t2Price) {
            this.t2Price = t2Price;
        }
    }
}
