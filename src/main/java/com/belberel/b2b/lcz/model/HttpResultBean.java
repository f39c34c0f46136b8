/*
 * Holds the return code, message and a JSON body that is still text.
 */
package com.belberel.b2b.lcz.model;

/**
 * Envelope of every response on the older HTTP path. returnCode "100000" means success. bodyData
 * is JSON text that callers parse again.
 */
public class HttpResultBean {

    private String returnCode;
    private String returnMsg;
    private String bodyData;

    /**
     * Check with "100000".equals(getReturnCode()), which handles null.
     */
    public String getReturnCode() {
        return returnCode;
    }

    public String getReturnMsg() {
        return returnMsg;
    }

    public String getBodyData() {
        return bodyData;
    }
}
