/*
 * Pairs an inner code with one ElecFinanceBean page.
 */
package com.belberel.b2b.lcz.model;

/**
 * Wrapper of the e-bill statement: an inner code ("0" on success) and the data.
 */
public class CodeBean {

    private String code;
    private ElecFinanceBean data;

    /**
     * Check with "0".equals(getCode()), which handles null.
     */
    public String getCode() {
        return code;
    }

    public ElecFinanceBean getData() {
        return data;
    }
}
