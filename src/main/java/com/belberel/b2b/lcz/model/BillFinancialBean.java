/*
 * Holds one page of bill records: a code and message, page and item totals, a summed amount and a
 * list of BillDetailInfo rows. Each row carries the bill's money, discount and invoice amounts as
 * BigDecimal, its dates as unparsed Strings and several integer status codes. The accessors only
 * store and return values, and nothing here checks or derives them.
 */
package com.belberel.b2b.lcz.model;

import com.belberel.b2b.lcz.base.BaseBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class BillFinancialBean extends BaseBean {

    private String code;
    private String message;
    /**
     * pageTotal is an int while totalCount is a String, so comparing the two counts needs a
     * conversion.
     */
    private int pageTotal;
    private String totalCount;
    private List<BillDetailInfo> billDetailInfo;
    /**
     * BigDecimal avoids binary rounding on money; the value is null until set.
     */
    private BigDecimal totalAmount;

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list itself, which is null rather than empty when no rows were set.
     */
    public List<BillDetailInfo> getBillDetailInfo() {
        return billDetailInfo;
    }

    public void setBillDetailInfo(List<BillDetailInfo> billDetailInfo) {
        this.billDetailInfo = billDetailInfo;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public void setPageTotal(int pageTotal) {
        this.pageTotal = pageTotal;
    }

    public BigDecimal getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Declared static, so rows can be created and serialized without an outer BillFinancialBean.
     */
    public static class BillDetailInfo implements Serializable {

        private int ZFStatus;
        private int adjustment;
        private int bankType;
        private String billImage;
        private BigDecimal billMoney;
        private String billcode;
        /**
         * getcInfoId/setcInfoId and getCInfoId/setCInfoId both read and write this one field, so
         * either spelling sees the same value.
         */
        private int cInfoId;
        /**
         * An int, so an unset day count reads as 0.
         */
        private int dayAmount;
        private BigDecimal disscountMoney;
        /**
         * endDate and kpDate are kept as given, and no date format is enforced on them.
         */
        private String endDate;
        private int flaw;//flaw瑕疵标签  0：正常票据，1：瑕疵票据
        private int orderStatus;
        private BigDecimal invoiceAmount;
        private String kpDate;//开票日期

        public String getKpDate() {
            return kpDate;
        }

        public void setKpDate(String kpDate) {
            this.kpDate = kpDate;
        }

        /**
         * Reads the same field as getCInfoId below.
         */
        public int getcInfoId() {
            return cInfoId;
        }

        public void setcInfoId(int cInfoId) {
            this.cInfoId = cInfoId;
        }

        public BigDecimal getDisscountMoney() {
            return disscountMoney;
        }

        public void setDisscountMoney(BigDecimal disscountMoney) {
            this.disscountMoney = disscountMoney;
        }

        public BigDecimal getInvoiceAmount() {
            return invoiceAmount;
        }

        public void setInvoiceAmount(BigDecimal invoiceAmount) {
            this.invoiceAmount = invoiceAmount;
        }

        /**
         * ZFStatus, adjustment, bankType and orderStatus are bare int codes, and each reads 0
         * until set.
         */
        public int getZFStatus() {
            return ZFStatus;
        }

        public void setZFStatus(int ZFStatus) {
            this.ZFStatus = ZFStatus;
        }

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

        public String getBillImage() {
            return billImage;
        }

        public void setBillImage(String billImage) {
            this.billImage = billImage;
        }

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

        public int getDayAmount() {
            return dayAmount;
        }

        public void setDayAmount(int dayAmount) {
            this.dayAmount = dayAmount;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        /**
         * Only 0 and 1 are described for flaw, but the setter accepts any int.
         */
        public int getFlaw() {
            return flaw;
        }

        public void setFlaw(int flaw) {
            this.flaw = flaw;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
