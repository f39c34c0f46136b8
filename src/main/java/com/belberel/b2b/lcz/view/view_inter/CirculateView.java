/*
 * Callbacks with fixed types: updateData takes one CirculationBean, and updateList takes a list of
 * CirculationTmpBean records.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;
import com.belberel.b2b.lcz.model.CirculationBean;
import com.belberel.b2b.lcz.model.CirculationTmpBean;

import java.util.List;

public interface CirculateView extends BaseViewInter {
    
    void updateData(CirculationBean circulationBean);
    
    void updateList(List<CirculationTmpBean> records);
}
