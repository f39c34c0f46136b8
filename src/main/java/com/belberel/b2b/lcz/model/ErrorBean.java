/*
 * Holds the error fields of a failed request and shows as its message.
 */
package com.belberel.b2b.lcz.model;

/**
 * Error body of a failed request. Retrofit errors carry code and msg, wealth-product errors also
 * errorcode.
 */
public class ErrorBean {

    /**
     * 0 when never set, like errorcode.
     */
    private int code;
    /**
     * A separate field from code. The lower-case c is the JSON key.
     */
    private int errorcode;
    private String msg;

    public int getCode() {
        return code;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The message, as the screens that show the bean itself put it on screen.
     */
    @Override
    public String toString() {
        // Returns null when msg is absent; string concatenation then prints "null".
        return msg;
    }
}
