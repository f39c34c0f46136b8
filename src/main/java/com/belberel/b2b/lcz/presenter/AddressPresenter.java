/*
 * Drives an AddAddressView for address entry. addAddress and editAddress post form fields and
 * report back the chosen area id, and selectCity supplies a store list for the picker, cached
 * locally for repeat use. Both posts treat a reply as success only when the return code matches
 * and the body is present. Anything else goes to error with the server message, and exceptions go
 * to errorConnect. The params and resultMap fields are reused across calls and overwritten each
 * time.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.CacheUtil;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.AddAddressView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressPresenter {

    AddAddressView mView;
    HttpService mUIModel;
    Map<String,String> params;
    List mList;
    Map<String,Object> resultMap;

    public AddressPresenter(AddAddressView mView) {
        this.mUIModel = new HttpServiceImpl();
        this.mView = mView;
        params = new HashMap<>();
        mList = new ArrayList();
        resultMap = new HashMap<>();
    }

    /**
     * areaId is final because the callback captures it and hands it to success, so the view gets
     * back the area it submitted rather than anything from the reply.
     */
    public void addAddress(String userId,String token,String companyName,String linkman,String telephone,final String areaId,String address,String setDefault,String cityName){
        params.clear();
        params.put("userId",userId);
        params.put("token",token);
        params.put("companyName",companyName);
        params.put("linkman",linkman);
        params.put("telephone",telephone);
        params.put("areaId",areaId);
        params.put("address",address);
        params.put("setDefault",setDefault);
        params.put("cityName",cityName);
        mUIModel.post("address/addAddress",params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // A success code with a null body is still reported as an error, using the return
                // message.
                if (HttpCode.SUCCESS.equals(bean.getReturnCode()) && bean.getBodyData() != null) {
                    mView.success(areaId);
                } else {
                    mView.error(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * Unlike addAddress, this sends no userId or token in the body; the record is identified only
     * by id.
     */
    public void editAddress(String companyName,String linkman,String address,String telephone,String id,final String areaId,String setDefault,String cityName){
        params.clear();
        params.put("companyName",companyName);
        params.put("linkman",linkman);
        params.put("address",address);
        params.put("telephone",telephone);
        params.put("id",id);
        params.put("areaId",areaId);
        params.put("setDefault",setDefault);
        params.put("cityName",cityName);
        mUIModel.post("address/updateAddress",params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode()) && bean.getBodyData() != null) {
                    mView.success(areaId);
                } else {
                    mView.error(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void selectCity(){
        String json_store = CacheUtil.get(MainApplication.getContext()).getAsString("store_list");
        if(TextUtils.isEmpty(json_store)){
            mUIModel.get("query/chooseArea", new HttpResultCallback() {
                @Override
                public void resultData(HttpResultBean bean) {
                    if(HttpCode.SUCCESS.equals(bean.getReturnCode())) {

                        // This is a plain substring check on the raw body. If storeList appears
                        // nowhere, the method returns without any view call; if it appears
                        // anywhere, even inside a value, parsing goes ahead.
                        if(bean.getBodyData().indexOf("storeList")==-1){
                            return;
                        }

                        // Overwrites the shared resultMap. The string form of its storeList entry
                        // is what gets cached and turned into StoreBean items.
                        resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                        String json_store_list = resultMap.get("storeList").toString();
                        // The lifetime argument works out to 10*24*60*60 = 864000, in whatever
                        // unit CacheUtil expects.
                        CacheUtil.get(MainApplication.getContext()).put("store_list", json_store_list,10*24*60*60);
                        List<StoreBean> cityData = JsonUtils.get().toList(json_store_list,StoreBean.class);
                        mView.showPicker(cityData);
                    }
                }

                @Override
                public void errorData(Exception e) {
                    mView.errorConnect(e);
                }
            });
        }else{
            // The cached path skips both the network and the storeList extraction, since only the
            // inner list was stored.
            List<StoreBean> cityData = JsonUtils.get().toList(json_store,StoreBean.class);
            mView.showPicker(cityData);
        }
    }
}
