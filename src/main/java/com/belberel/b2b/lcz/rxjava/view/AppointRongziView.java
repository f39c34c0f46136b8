/*
 * Screen callbacks that report success, show a picker over a StoreBean list, and refresh a code.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.rxjava.base.IView;

import java.util.List;

public interface AppointRongziView extends IView {

    void success();

    void showPicker(List<StoreBean> list);

    void updateCode();
}
