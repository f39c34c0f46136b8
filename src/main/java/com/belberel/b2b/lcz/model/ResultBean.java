/*
 * Reports a call's outcome through two booleans and a message, plus a cart count or a city name on
 * the calls that send them. The primitive fields read false and 0 when the reply omits them.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;

/**
 * Generic result of a call: outcome flags, a message, and a few call-specific values (count for
 * the cart count, cityName for the per-city results of a paper order). Serializable because the
 * per-city results are passed on in a Bundle.
 */
public class ResultBean implements Serializable {

    private boolean result;
    private boolean success;
    private String msg;
    private int count;
    private String cityName;

    public boolean isResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public int getCount() {
        return count;
    }

    public String getCityName() {
        return cityName;
    }
}
