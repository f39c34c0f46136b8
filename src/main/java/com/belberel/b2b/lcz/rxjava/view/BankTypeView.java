/*
 * A list view that can also receive a list of bank types to refresh.
 */
package com.belberel.b2b.lcz.rxjava.view;

import com.belberel.b2b.lcz.model.BankTypeBean;

import java.util.List;

public interface BankTypeView extends ListDataView {

    void refreshType(List<BankTypeBean.BankTypeListBean> list);
}
