/*
 * Callbacks with fixed types use StoreBean lists for both the picker and updateUI, plus String
 * errors and an empty signal.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;
import com.belberel.b2b.lcz.model.StoreBean;

import java.util.List;

public interface StoreQueryView extends BaseViewInter {
    void showError(String s);

    void showPicker(List<StoreBean> storeArray);

    void updateUI(List<StoreBean> storeBeanList);

    void showEmpty();
}
