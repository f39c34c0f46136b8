/*
 * Delivers address lists of T for an initial load or a refresh.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;

import java.util.List;

public interface SelectAddrView<T> extends BaseViewInter{

    void load(List<T> addressBeans);

    void refresh(List<T> addressBeans);
}
