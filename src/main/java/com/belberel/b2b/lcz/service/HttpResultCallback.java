/*
 * Callback with a parsed HttpResultBean on success or an Exception on error.
 */
package com.belberel.b2b.lcz.service;

import com.belberel.b2b.lcz.model.HttpResultBean;

public interface HttpResultCallback {

    void resultData(HttpResultBean str);

    void errorData(Exception exception);
}
