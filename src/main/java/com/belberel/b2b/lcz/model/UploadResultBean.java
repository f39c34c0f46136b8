/*
 * Holds three URL strings, each null until set and returned unchanged by its getter. It implements
 * Serializable, so ElecOrderInfoBean, which stores a list of these, can serialize with them.
 */
package com.belberel.b2b.lcz.model;

import java.io.Serializable;

public class UploadResultBean implements Serializable{
    private String downloadUrl;
    private String ftpUrl;
    private String returnUrl;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getFtpUrl() {
        return ftpUrl;
    }

    public void setFtpUrl(String ftpUrl) {
        this.ftpUrl = ftpUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setReturnUrl(String returnUrl) {
        this.returnUrl = returnUrl;
    }
}
