/*
 * Loads and submits invoice data for an ApplyInvoiceView. getInvoiceInfo sends the saved user id
 * and token as URL query parameters and shows the parsed InvoiceBean. bukaiInvoice posts invoice
 * details, passes the token to the service as its own argument, and moves the view on with the
 * parsed InvoiceTaxBean. Non-success codes go to showError and exceptions go to errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.InvoiceBean;
import com.belberel.b2b.lcz.model.InvoiceTaxBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.ApplyInvoiceView;

import java.util.HashMap;
import java.util.Map;

public class ApplyInvoicePresenter {

    HttpService mService;
    ApplyInvoiceView mView;
    Map<String,String> params;

    public ApplyInvoicePresenter(ApplyInvoiceView mView) {
        this.mView = mView;
        mService = new HttpServiceImpl();
        params = new HashMap<String,String>();
    }

    public void getInvoiceInfo(){
        String url = "account/invoiceInfo?userId="+ UserInfoSaver.getUserId()+"&token="+UserInfoSaver.getToken();
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if(HttpCode.SUCCESS.equals(bean.getReturnCode())){
                    InvoiceBean invoiceBean = GsonUtils.get().toObject(bean.getBodyData(),InvoiceBean.class);
                    // A success reply whose body parses to null leaves the view untouched.
                    if(invoiceBean!=null)
                        mView.updateUI(invoiceBean);
                }else{
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void bukaiInvoice(String userId, String raiseId,String invoiceName,String taxNo,String invoiceType){
        // params is not cleared first, but all six keys are written on every call, so each request
        // replaces the previous values.
        params.put("userId",userId);
        params.put("raiseId", raiseId);
        params.put("invoiceName",invoiceName);
        // The invoice content is always this fixed literal, never a value from the caller.
        params.put("invoiceContent", "利息");
        params.put("taxNo",taxNo);
        params.put("invoiceType",invoiceType);

        // This post overload takes the token separately from the body, whereas getInvoiceInfo puts
        // it in the URL.
        mService.post("raiseOrder/invoicesDetail", UserInfoSaver.getToken(), params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if(HttpCode.SUCCESS.equals(bean.getReturnCode())){
                    InvoiceTaxBean invoiceTaxBean = JsonUtils.get().toObject(bean.getBodyData(),InvoiceTaxBean.class);
                    if(invoiceTaxBean!=null)
                        mView.nextStep(invoiceTaxBean);
                }else{
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

}
