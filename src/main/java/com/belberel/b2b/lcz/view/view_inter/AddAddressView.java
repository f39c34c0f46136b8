/*
 * Reports success or error with a T value, and passes a list of T for a picker.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

import java.util.List;

public interface AddAddressView<T> extends BaseViewInter {
    
    void success(T t);
    
    void error(T t);
    
    void showPicker(List<T> selectAddrBeanList);
}
