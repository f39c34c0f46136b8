/*
 * Order payment callbacks for status, account info, upload result, success, an error with its
 * code, and the server time as a boxed Long.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.rxjava.base.IView;

public interface OrderPayView<T, K, V, Q> extends IView {

    void updateStatus(T status);

    void updateAccountInfo(K accountAll);

    void uploadSuccess(V bean);

    void paySuccess(Q string);

    void payError(int errorCode, String msg);

    void getServiceTime(Long time);
}
