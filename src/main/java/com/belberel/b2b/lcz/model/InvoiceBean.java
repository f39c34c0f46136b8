/*
 * Groups the invoice title, the tax number and an InvoiceInfoBean address.
 */
package com.belberel.b2b.lcz.model;

/**
 * The user's invoice settings: title, tax number and the address to send invoices to.
 */
public class InvoiceBean {

    private String invoiceTitle;
    private String taxNo;
    /**
     * Only the address and e-mail fields of this bean apply here.
     */
    private InvoiceInfoBean invoiceAddress;

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getTaxNo() {
        return taxNo;
    }

    public InvoiceInfoBean getInvoiceAddress() {
        return invoiceAddress;
    }
}
