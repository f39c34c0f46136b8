/*
 * Reports the success or error of an operation, each with a T payload.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

public interface GestureView<T> extends BaseViewInter {
    
    void success(T t);
    
    void error(T t);
}
