/*
 * Two callbacks that report success or error, each with a T value.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

public interface AddBillEmergencyView<T> extends BaseViewInter{
    
    void success(T t);
    
    void error(T t);
}
