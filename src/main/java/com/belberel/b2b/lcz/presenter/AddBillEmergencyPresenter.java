/*
 * Saves, updates and deletes bill-request entries through HttpMicroService, reporting to an
 * AddBillEmergencyView. Saving posts the filter fields with the user id, and deleting issues a GET
 * whose path ends with the entry id. Both send error bodies to error and exceptions to
 * errorConnect. Success depends on a 200 status and, for deletes, also on the parsed result flag.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.EmergencyBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroService;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.AddBillEmergencyView;

import java.util.HashMap;
import java.util.Map;

public class AddBillEmergencyPresenter {

    AddBillEmergencyView mView;
    HttpMicroService mUIModel;
    Map<String,String> params;
    /**
     * Passed to micropost as the query map but only ever cleared, so it is always empty.
     */
    Map<String,String> queryMap;

    public AddBillEmergencyPresenter(AddBillEmergencyView view){
        this.mView = view;
        mUIModel = new HttpMicroServiceImpl();
        params = new HashMap<>();
        queryMap = new HashMap<>();
    }

    public void addEmergencyBill(String minBillAmount,String maxBillAmount,String bankTypeConditions,String billEndConditions,String billTypeCondition,String requestEndTime,boolean isUpdate,String id){
        queryMap.clear();
        params.clear();
        params.put("userId",UserInfoSaver.getUserId());
        params.put("minBillAmount",minBillAmount);
        params.put("maxBillAmount",maxBillAmount);
        params.put("bankTypeConditions",bankTypeConditions);
        params.put("billEndConditions",billEndConditions);
        params.put("billTypeCondition",billTypeCondition);
        params.put("requestEndTime",requestEndTime);
        // The same save endpoint serves create and update. Only an update adds the id key, so a
        // create sends none.
        if(isUpdate)
            params.put("id",id);

        mUIModel.micropost("export/userFindBill/save", queryMap, params
                , new HttpMicroCallback() {
            @Override
            public void resultData(String serverData, int code) {
                // A status other than 200 that reaches resultData produces no view call.
                if(code==200)
                    mView.success(serverData);
            }

            @Override
            public void errorData(ErrorBean errorBean, String serverData, int code) {
                mView.error(errorBean);
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void deleteEm(String id,final EmergencyBean emergencyBean){
        // The id is appended straight to the path; for example, id 42 gives
        // export/userFindBill/delete/42.
        mUIModel.microget("export/userFindBill/delete/"+id, new HttpMicroCallback() {
            @Override
            public void resultData(String serverData, int code) {
                if(code==200){
                    // The reply is parsed only to read isResult. The view receives the caller's
                    // emergencyBean argument, not this parsed one, and a false result produces no
                    // view call.
                    EmergencyBean emergencyBean1 = JsonUtils.get().toObject(serverData,EmergencyBean.class);
                    if(emergencyBean1.isResult())
                        mView.success(emergencyBean);
                }
            }

            @Override
            public void errorData(ErrorBean errorBean, String serverData, int code) {
                mView.error(errorBean);
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }


}
