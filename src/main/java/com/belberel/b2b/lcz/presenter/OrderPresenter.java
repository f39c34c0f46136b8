/*
 * Loads paged order lists for an order-management screen from two endpoints, cancels orders and
 * reports to OrderManageViewInter. Both list loaders share one paging rule. Page 1 or lower with
 * items replaces the list through refresh, and page 1 or lower with no items shows the empty
 * state. Any higher page is appended through load, even when it is empty. A non-success return
 * code or a missing list ends in showEmpty rather than an error message. Malformed JSON shows a
 * format error in getHaveOrder but the empty state in getSearchOrder.
 */
package com.belberel.b2b.lcz.presenter;

import com.google.gson.JsonSyntaxException;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.OrderManageBean;
import com.belberel.b2b.lcz.model.PaginationBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.OrderManageViewInter;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单管理Presenter
 */
public class OrderPresenter {
    OrderManageViewInter mViewInter;
    HttpService mService;
    Map<String, String> parameter;
    Map<String, Object> resultMap;

    public OrderPresenter(OrderManageViewInter view) {
        this.mViewInter=view;
        mService=new HttpServiceImpl();
        parameter=new HashMap<>();
    }

    /**
     * page is final so the callback can compare it. For example, page 2 returning an empty list
     * still calls load with that empty list, and the view decides what to show.
     */
    public void getHaveOrder(String userId,String token, final int page) {
        mService.get("raiseOrder/order?token=" + token + "&page=" + page
                + "&userId=" + userId,  new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    try {
                        OrderManageBean orderBean = JsonUtils.get().toObject(bean.getBodyData(), OrderManageBean.class);
                        if (orderBean.getOrderList() != null) {
                            // A page of 0 or below is treated the same as the first page.
                            if (page <= 1) {
                                if (orderBean.getOrderList().size() > 0) {
                                    mViewInter.refresh(orderBean.getOrderList());
                                } else {
                                    mViewInter.showEmpty();
                                }
                            } else {
                                mViewInter.load(orderBean.getOrderList());
                            }
                        } else {
                            mViewInter.showEmpty();
                        }
                    } catch (JsonSyntaxException jsException) {
                        mViewInter.showError("数据格式有误");
                    }
                } else {
                    // A non-success code shows the empty state without passing on the server's
                    // return message.
                    mViewInter.showEmpty();
                }
            }

            @Override
            public void errorData(Exception e) {
                mViewInter.errorConnect(e);
            }
        });
    }

    /**
     * Uses the same paging rule as getHaveOrder, but against the work-order list filtered by
     * status, whose items come back under pagination.
     */
    public void getSearchOrder(String userId,String token, final int page, String status) {
        mService.get("woOrder/list?token=" + token + "&userId=" + userId + "&page=" + page
                + "&status=" + status,  new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    PaginationBean orderBean;
                    try {
                        orderBean = JsonUtils.get().toObject(bean.getBodyData(), PaginationBean.class);
                    } catch (JsonSyntaxException jsException) {
                        orderBean = new PaginationBean();
                        mViewInter.showEmpty();
                    }
                    if (orderBean.getPagination() != null) {
                        if (page <= 1) {
                            if (orderBean.getPagination().size() > 0) {
                                mViewInter.refresh(orderBean.getPagination());
                            } else {
                                mViewInter.showEmpty();
                            }
                        } else {
                            mViewInter.load(orderBean.getPagination());
                        }
                    } else {
                        mViewInter.showEmpty();
                    }
                } else {
                    mViewInter.showEmpty();
                }
            }

            @Override
            public void errorData(Exception e) {
                mViewInter.errorConnect(e);
            }
        });
    }

    public void cancleOrder(String id) {
        mService.get("woOrder/cancel?id=" + id, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (resultBean.getReturnCode().equals(HttpCode.SUCCESS)) {
                    // Success calls cancelSuccess without data, leaving any list reload to the
                    // view.
                    mViewInter.cancelSuccess();
                } else {
                    mViewInter.showError(resultBean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mViewInter.errorConnect(e);
            }
        });
    }
}
