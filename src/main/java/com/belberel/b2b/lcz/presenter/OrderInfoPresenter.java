/*
 * Drives an order detail screen: it loads an order, uploads an image to it, triggers a server
 * action on it and deletes a stored path from it, all through HttpServiceImpl. The three modifying
 * calls share one pattern. If the return code equals HttpCode.SUCCESS they call refreshOrder;
 * otherwise they show the server's message. So a successful change hands control back to the view
 * instead of returning new data. Transport failures go to errorConnect in every method.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.OrderBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.OrderInfoView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class OrderInfoPresenter {
    HttpService mHttpService;
    OrderInfoView mView;
    Map<String,String> params;
    Map<String,Object> resultMap;

    public OrderInfoPresenter(OrderInfoView view) {
        mHttpService=new HttpServiceImpl();
        this.mView = view;
        params=new HashMap<>();
    }

    /**
     * Uploads the file with only orderId in the query string and passes null for the two middle
     * uploadFile arguments.
     */
    public void uploadImage( String orderId, File file) {
        mHttpService.uploadFile("woOrder/upload?orderId=" + orderId, null, null,
                file, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.refreshOrder();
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
     * Parses the body into an OrderBean only after a success code. The token, order id and user id
     * all travel in the query string.
     */
    public void orderInfo(String orderId, String userId, String token) {
        mHttpService.get("woOrder/detail?token=" + token + "&id=" + orderId
                + "&userId=" + userId,new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    try {
                        OrderBean orderBean = JsonUtils.get().toObject(bean.getBodyData(), OrderBean.class);
                        mView.updateUI(orderBean);
                    } catch (Exception e) {
                        mView.showError(e.getMessage());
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
     * The query carries id, addressId and userId. Success leads only to refreshOrder, so the view
     * sees the effect of the action after reloading.
     */
    public void requestbtn(String id, String addressId, String userId) {
        mHttpService.get("woOrder/btn?id=" + id + "&addressId=" + addressId + "&userId=" + userId, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.refreshOrder();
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
     * Success calls refreshOrder, so the removed path disappears from the screen only after the
     * view reloads the order.
     */
    public void delete(String orderId, String path) {
        mHttpService.get("woOrder/delete?path=" + path + "&orderId=" + orderId,
                new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.refreshOrder();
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
}
