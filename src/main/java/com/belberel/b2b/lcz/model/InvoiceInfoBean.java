/*
 * Holds the invoice and mailing details of an order: receiver, address, e-mail, invoice type and
 * content, the issued file and courier status; only getters are declared, and the string codes are
 * compared as text.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;

/**
 * Invoice details of a financing order, also used on its own as the saved invoice mailing address
 * and e-mail record (then only id, the address fields and emailAddress are filled). Serializable
 * because the address screens receive it through a Bundle.
 */
public class InvoiceInfoBean implements Serializable {

    /**
     * Id of the saved address/e-mail record; 0 when absent.
     */
    private int id;
    private String receiveName;
    private String receivePhone;
    private String province;
    private String city;
    private String detailAddress;
    /**
     * Separate from invoiceEmail; the two have their own getters, and the address record fills
     * only this one.
     */
    private String emailAddress;
    /**
     * "1" paper invoice, "2" electronic invoice.
     */
    private String invoiceType;
    private String invoiceContent;
    private String invoiceName;
    private String taxNo;
    private String invoiceEmail;
    /**
     * Relative path of the issued invoice file (image or PDF).
     */
    private String invoiceImage;
    /**
     * Courier, e.g. "SF" or "EMS".
     */
    private String expressType;
    private String expressNo;
    /**
     * "APPLY" or "SENDED".
     */
    private String expressStatus;

    /**
     * Test with getId() == 0 to see that no record exists.
     */
    public int getId() {
        return id;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Compare as text, e.g. "2".equals(getInvoiceType()) for electronic; null matches neither.
     */
    public String getInvoiceType() {
        return invoiceType;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public String getInvoiceName() {
        return invoiceName;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public String getInvoiceEmail() {
        return invoiceEmail;
    }

    public String getInvoiceImage() {
        return invoiceImage;
    }

    public String getExpressType() {
        return expressType;
    }

    public String getExpressNo() {
        return expressNo;
    }

    /**
     * Compare with equals, e.g. "SENDED".equals(getExpressStatus()), spelled as sent.
     */
    public String getExpressStatus() {
        return expressStatus;
    }
}
