/*
 * Callbacks for the micro requests: the raw body string, an ErrorBean with its url, or an
 * exception, each tagged with an int type.
 */
package com.belberel.b2b.lcz.service;

import com.belberel.b2b.lcz.model.ErrorBean;

public interface HttpMicroCallback {

    void resultData(String str,int type);

    void errorData(ErrorBean str,String url,int type);

    void failure(Exception e);
}
