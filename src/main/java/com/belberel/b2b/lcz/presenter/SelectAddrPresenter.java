/*
 * Loads one page of the user's saved addresses and hands it to a SelectAddrView, either as a
 * refresh or as more items. The body must hold a "pagination" object whose "content" array Gson
 * parses into AddressBean items. requestCode is passed through unchanged and decides which view
 * method receives them.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.model.AddressBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.view.view_inter.SelectAddrView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectAddrPresenter {

    private SelectAddrView mView;
    HttpService mUIModel;
    Map<String,String> params;
    List mList;
    Map<String, Object> resultMap;

    public SelectAddrPresenter(SelectAddrView mView) {

        this.mView = mView;
        mUIModel = new HttpServiceImpl<>();
        mList = new ArrayList();
        params = new HashMap<>();
    }
    //获取地址列表
    public void getAddress(String userId, String token, String page, final int requestCode) {

        mList.clear();

        // params is a shared field, so it is cleared and refilled for each request; the page is
        // sent as pgr_t1_page.
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("pgr_t1_page", page);
        mUIModel.post("address/queryAddress", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {

                // Bodies without "pagination" are passed to the view through errorConnect.
                if (!TextUtils.isEmpty(bean.getBodyData()) && bean.getBodyData().indexOf("pagination") != -1) {

                    // Parsing goes two levels deep: the body map gives "pagination", that text is
                    // parsed again, and its "content" entry is the list JSON.
                    resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                    String json = resultMap.get("pagination").toString();
                    resultMap = JsonParseUtil.getMapForJson(json);

                    String json2 = resultMap.get("content").toString();
                    // The TypeToken keeps the generic element type, so Gson builds AddressBean
                    // objects instead of plain maps.
                    List<AddressBean> mList = new Gson().fromJson(json2,
                            new TypeToken<List<AddressBean>>() {
                            }.getType());

                    // A requestCode other than Constant.REFRESH or Constant.MORE matches neither
                    // case, so the parsed list reaches no view method.
                    switch (requestCode){
                        case Constant.REFRESH:
                            mView.refresh(mList);
                            break;
                        case Constant.MORE:
                            mView.load(mList);
                            break;
                    }

                } else {
                    mView.errorConnect(new Exception(bean.getBodyData()));
                }

            }


            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);

            }
        });
    }

}
