/*
 * Manages the user's address list for a ManaAddrView: fetches a page of addresses, marks one as
 * default, and deletes one. Each call clears and refills a shared params map with the userId and
 * token supplied by the caller, then posts it through HttpService. The list fetch unwraps the body
 * twice before building AddressBean objects and routes them to refresh or load by request code.
 * The two edits report back with the id captured when the call was made.
 */
package com.belberel.b2b.lcz.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.model.AddressBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.view.view_inter.ManaAddrView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManaAddrPresenter {

    HttpService mUIModel;
    List mList;
    ManaAddrView mView;
    Map<String, Object> resultMap;
    /**
     * Reused across calls and cleared at the start of each, so one request never carries another's
     * keys such as pgr_t1_page.
     */
    Map<String, String> params;

    public ManaAddrPresenter(ManaAddrView view) {
        mUIModel = new HttpServiceImpl();
        this.mView = view;
        mList = new ArrayList();
        params = new HashMap<>();
    }

    /**
     * 获取收货地址列表
     */
    public void getAddress(String userId, String token, String page, final int requestCode) {
        mList.clear();
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        // The page is passed through as text under pgr_t1_page, the same paging key giftList puts
        // in its query string.
        params.put("pgr_t1_page", page);


        mUIModel.post("address/queryAddress", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // Only a body containing the pagination key is parsed; a success without it
                    // produces no view call.
                    if (bean.getBodyData().contains("pagination")) {
                        resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                        String json = resultMap.get("pagination").toString();
                        // The list is nested two levels: for a body like
                        // {"pagination":{"content":[...]}} the first parse yields the pagination
                        // object, its text is parsed again, and content holds the address array.
                        resultMap = JsonParseUtil.getMapForJson(json);
                        json = resultMap.get("content").toString();

                        Type listType = new TypeToken<List<AddressBean>>() {
                        }.getType();
                        List<AddressBean> addrList = new Gson().fromJson(json, listType);
                        // A null list, as Gson returns for empty input, skips the view, and so do
                        // request codes other than REFRESH and MORE.
                        if(addrList != null){
                            // 200 = refresh, 201 = load more
                            switch (requestCode){
                                case Constant.REFRESH:
                                    mView.refresh(addrList);
                                    break;
                                case Constant.MORE:
                                    mView.load(addrList);
                                    break;
                            }
                        }
                    }
                } else {
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 设置默认地址
     */
    public void setDefault(String userId, String token, final String id) {
        mList.clear();
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("id", id);
        // A failing return code produces no view call; only transport errors reach errorConnect.
        mUIModel.post("address/updateDefaultAddress", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // Success here means a success return code and a body that is not null.
                if (HttpCode.SUCCESS.equals(bean.getReturnCode()) && bean.getBodyData() != null) {
                    mView.setDefault(id);
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
    /**
     * 删除默认地址
     */
    public void deleteAddr(String userId, String token, final String id) {
        mList.clear();
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("id", id);
        // The id goes to the deleteDefaultAddress path and is passed back to delete on success, so
        // the view can remove that entry.
        mUIModel.post("address/deleteDefaultAddress", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // The same return-code and body check stands for success, with the id captured
                // before the request.
                if (HttpCode.SUCCESS.equals(bean.getReturnCode()) && bean.getBodyData() != null) {
                    mView.delete(id);
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
}
