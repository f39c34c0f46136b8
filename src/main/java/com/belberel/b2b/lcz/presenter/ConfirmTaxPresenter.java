/*
 * Reads a balance value and pays the tax on a financing order. Both use HttpService calls that
 * take the token as a separate argument and report to ConfirmTaxView. A success code leads to
 * updateUI or paySuccess, any other code to showError with the server message, and exceptions to
 * errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.view.view_inter.ConfirmTaxView;

import java.util.HashMap;
import java.util.Map;

public class ConfirmTaxPresenter {
    ConfirmTaxView mView;
    HttpService mService;
    /**
     * Request body used only by payTax, kept between calls and cleared each time.
     */
    Map<String,String> params;
    public ConfirmTaxPresenter(ConfirmTaxView view){
        mView=view;
        mService=new HttpServiceImpl<>();
        params=new HashMap<>();
    }

    public void queryZXBalance(){
        // A fresh empty map is sent, so nothing that payTax put in params goes along.
        mService.get("raiseOrder/queryZXBalance", UserInfoSaver.getToken(), new HashMap<String, String>(), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    Map<String, Object> resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                    if(resultMap!=null) {
                        // balanceAmt is passed as an untyped value, so the view receives null when
                        // the key is absent. A null map means no view call at all.
                        mView.updateUI(resultMap.get("balanceAmt"));
                    }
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

    public void payTax(String raiseId, String payPws){
        // Clearing first means only raiseId and payPwd from this call are posted.
        params.clear();
        params.put("raiseId",raiseId);
        params.put("payPwd", payPws);
        mService.post("raiseOrder/fillUpCiticPay/v2", UserInfoSaver.getToken(), (Map) params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // Only the success signal reaches the view; the response body is not read.
                    mView.paySuccess();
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
