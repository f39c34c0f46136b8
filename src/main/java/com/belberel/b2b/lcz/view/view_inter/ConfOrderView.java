/*
 * Reports submit outcomes for the electronic and paper variants, including the limit and
 * partial-success cases, and supplies address and city lists of T.
 */
package com.belberel.b2b.lcz.view.view_inter;

import com.belberel.b2b.lcz.base.BaseViewInter;
import com.belberel.b2b.lcz.model.ElecOrderResultBean;

import java.util.List;

public interface ConfOrderView<T> extends BaseViewInter {

    void submitElecError(String msg);

    void limitSubmitElecError();

    void submitPaperError();

    void showAddress(List<T> defaultAddress);

    void submitSuccess();

    void submitElecSuccess(ElecOrderResultBean elecOrderResultBean);

    void showError(T t);

    void getCity(List<T> logisticsCitys);

    /**
     * Partial success hands back a list of T rather than a single value.
     */
    void submitPartSuccess(List<T> companyAddressList);
}
