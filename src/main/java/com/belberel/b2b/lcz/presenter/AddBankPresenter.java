/*
 * Feeds an AddAddressView from HttpService calls. selectCity supplies the province picker, first
 * from a local cache and otherwise from the server. addAccount and corpCommit post bank-account or
 * company-verification forms after adding the saved user id and token. A success return code goes
 * to success, any other code goes to error with the server message, and a transport exception goes
 * to errorConnect. All view updates come from the service callbacks, never from the return of
 * these void methods.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.CacheUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.AddAddressView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddBankPresenter {

    AddAddressView mView;
    HttpService mUIModel;
    /**
     * Shared request body for both posting methods. Each method clears it before filling, so keys
     * from the other request never carry over.
     */
    Map<String,String> params;

    public AddBankPresenter(AddAddressView view){
        this.mView = view;
        mUIModel = new HttpServiceImpl();
        params = new HashMap<>();
    }

    public void selectCity(){
        // A non-empty cached string here is the raw province JSON stored by an earlier successful
        // fetch, which lets the picker open without a request.
        String json_city = CacheUtil.get(MainApplication.getContext()).getAsString("city_list");
        if(TextUtils.isEmpty(json_city)){
            mUIModel.get("common/provinces", new HttpResultCallback() {
                @Override
                public void resultData(HttpResultBean bean) {
                    // Only a success code caches and shows data. Any other code ends here with no
                    // view call, so the picker does not appear.
                    if(HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                        // Stored with no lifetime argument, unlike the store list in
                        // AddressPresenter, which passes one.
                        CacheUtil.get(MainApplication.getContext()).put("city_list", bean.getBodyData());
                        List<ProvinceBean> cityData = JsonUtils.get().toList(bean.getBodyData(),ProvinceBean.class);
                        mView.showPicker(cityData);
                    }
                }

                @Override
                public void errorData(Exception e) {
                    mView.errorConnect(e);
                }
            });
        }else{
            // On the cached path, the same JSON is parsed into ProvinceBean items exactly as the
            // network path would parse it.
            List<ProvinceBean> cityData = JsonUtils.get().toList(json_city,ProvinceBean.class);
            mView.showPicker(cityData);
        }
    }

    public void addAccount(String payeeAccountName,String bankCardProvince,String payeeBankNo,String payeeSubBankNo,String payeeAccount,String flag){
        params.clear();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token",UserInfoSaver.getToken());
        params.put("payeeAccountName",payeeAccountName);
        params.put("bankCardProvince",bankCardProvince);
        params.put("payeeBankNo",payeeBankNo);
        params.put("payeeSubBankNo",payeeSubBankNo);
        params.put("payeeAccount",payeeAccount);
        // flag is sent as given; this class attaches no meaning to it.
        params.put("flag",flag);
        mUIModel.post("bank/addbank", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if(HttpCode.SUCCESS.equals(bean.getReturnCode()))
                    mView.success(bean.getReturnMsg());
                else
                    mView.error(bean.getReturnMsg());
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * Sends company verification documents, legal-person details, the payee bank fields, the pay
     * password and the invitation fields in one post to companyauth/auth. Every argument goes
     * through unchanged as a string, so any formatting or validation has to happen before this
     * call.
     */
    public void corpCommit(String certificates,String juristicLeft,String juristicRight,String cardLeft,String cardRight,String legalFlag,
                           String payeeAccountName,String bankCardProvince,String payeeBankNo,String payeeSubBankNo,String payeeAccount,String paypasswd,String manager,
                           String setInvitationCode){
        params.clear();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token",UserInfoSaver.getToken());
        params.put("certificates",certificates);
        params.put("juristicLeft",juristicLeft);
        params.put("juristicRight",juristicRight);
        params.put("cardLeft",cardLeft);
        params.put("cardRight",cardRight);
        params.put("legalFlag",legalFlag);

        params.put("payeeAccountName",payeeAccountName);
        params.put("bankCardProvince",bankCardProvince);
        params.put("payeeBankNo",payeeBankNo);
        params.put("payeeSubBankNo",payeeSubBankNo);
        params.put("payeeAccount",payeeAccount);
        params.put("paypasswd",paypasswd);

        params.put("manager",manager);
        params.put("setInvitationCode",setInvitationCode);
        mUIModel.post("companyauth/auth", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if(HttpCode.SUCCESS.equals(bean.getReturnCode()))
                    mView.success(bean.getReturnMsg());
                else
                    mView.error(bean.getReturnMsg());
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

}
