package com.belberel.b2b.lcz.model;

/**
 * Result of the electronic bill quote. Callers only check that data is present, so its content is
 * kept untyped (Gson gives maps and lists).
 */
public class QuoteElecBean {

    private Object data;

    public Object getData() {
        return data;
    }
}
