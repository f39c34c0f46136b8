/*
 * Looks up how an order has moved through its statuses and hands the result to CirculateView.
 * getSearchOrderState takes the order number, user id and token from the caller and always sends a
 * CirculationBean assembled from the optional user and list fields. getMyOrderState uses the saved
 * user id and token and passes a list of CirculationTmpBean to updateList. Each call creates its
 * own HttpServiceImpl. resultMap is the only state the two calls share, and each response
 * overwrites it.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CirculationBean;
import com.belberel.b2b.lcz.model.CirculationTmpBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.UserBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.CirculateView;

import java.util.List;
import java.util.Map;

public class CirculationPresenter {

    /**
     * Scratch map that each response overwrites; it is read only within the callback that filled
     * it.
     */
    Map<String, Object> resultMap;

    CirculateView mView;

    public CirculationPresenter(CirculateView viewInter) {
        this.mView = viewInter;
    }


    //查询电票流转状态（无用户）
    public void getSearchOrderState(String orderNo, String userId, String token) {
        HttpService worder = new HttpServiceImpl();

        worder.get("woOrder/status" + "?orderNo=" + orderNo + "&token=" + token + "&userId=" + userId, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean back) {
                // updateData is called even when the body is empty or no field parses. In that
                // case this code leaves the bean's user and list unset.
                CirculationBean bean = new CirculationBean();
                if (!TextUtils.isEmpty(back.getBodyData())) {
                    resultMap = JsonParseUtil.getMapForJson(back.getBodyData());
                    // Both checks are needed. contains is a substring test on the raw body, while
                    // the map lookup rules out a key that is absent at the top level or holds
                    // null.
                    if (back.getBodyData().contains("user") && resultMap.get("user") != null) {
                        String user = resultMap.get("user").toString();
                        List<UserBean> userLists = JsonUtils.get().toList(user, UserBean.class);
                        // Only the first parsed user is kept; any further entries are dropped.
                        if (userLists != null && userLists.size() > 0) {
                            bean.setUser(userLists.get(0));
                        }
                    }
                    if (back.getBodyData().contains("list") && resultMap.get("list") != null) {
                        String list = resultMap.get("list").toString();
                        // An empty list string skips parsing and leaves the bean's list unset.
                        if (!TextUtils.isEmpty(list)) {
                            List<CirculationTmpBean> dataList = JsonUtils.get().toList(list, CirculationTmpBean.class);
                            bean.setList(dataList);
                        }
                    }
                }
                mView.updateData(bean);
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    //查询我的流转状态
    public void getMyOrderState(String orderNo) {
        HttpService hs = new HttpServiceImpl();

        hs.get("raiseOrder/getOrderRoams" + "?orderNo=" + orderNo + "&userId=" + UserInfoSaver.getUserId() + "&token=" + UserInfoSaver.getToken(), new HttpResultCallback() {

            @Override
            public void resultData(HttpResultBean httpResultBean) {
                // A non-success code, or a body without "orderStatusRoams", finishes without
                // notifying the view.
                if (HttpCode.SUCCESS.equals(httpResultBean.getReturnCode())) {
                    resultMap = JsonParseUtil.getMapForJson(httpResultBean.getBodyData());
                    // The list is parsed with a plain Gson TypeToken rather than JsonUtils and
                    // passed to updateList as returned.
                    if (resultMap != null && resultMap.get("orderStatusRoams") != null) {
                        String list = resultMap.get("orderStatusRoams").toString();
                        Gson gson = new Gson();
                        List<CirculationTmpBean> bean = gson.fromJson(list, new TypeToken<List<CirculationTmpBean>>() {
                        }.getType());
                        mView.updateList(bean);
                    }
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

}
