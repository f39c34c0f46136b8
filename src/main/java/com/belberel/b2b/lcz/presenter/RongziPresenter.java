/*
 * Loads the user's bill list with a GET to raiseOrder/queryMyBill and passes the parsed bills to a
 * RongziView. getBill serves the first load and refreshData serves a reload. Both rewrite one
 * billImage pattern in the raw body before Gson builds a FinanceBean, and they differ only in how
 * they report to the view.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.model.FinanceBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.view.view_inter.RongziView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongziPresenter {

    RongziView mView;
    HttpService mUIModel;

    Map<String, String> params;
    Map<String, Object> resultMap;
    List dataList;


    public RongziPresenter(RongziView mView) {
        mUIModel = new HttpServiceImpl<>();
        this.mView = mView;
        dataList = new ArrayList();
        params = new HashMap<>();
    }

    //mview:初始化
    public void getBill(String userId, String token) {

        String url = "raiseOrder/queryMyBill?" + "userId=" + userId + "&token=" + token;
        mUIModel.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // The raw JSON text is edited before parsing: a fixed billImage pattern is
                    // replaced with a prefixed image address, so the parsed bills carry that
                    // address.
                    String result = bean.getBodyData().replace("\"billImage\":\"\"\"", "\"billImage\":\"http://images.example/vsftp");
                    FinanceBean financeBean = GsonUtils.get().toObject(result, FinanceBean.class);
                    mView.getData(financeBean.getBillList());

                } else {
                    // Any non-success return code is reported as an empty list, not as an error.
                    mView.showEmpty();
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });

    }


    public void refreshData(String userId, String token, int status) {


        String url = "raiseOrder/queryMyBill?" + "userId=" + userId + "&token=" + token;
        mUIModel.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {

                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    String result = bean.getBodyData().replace("\"billImage\":\"\"\"", "\"billImage\":\"http://images.example/vsftp");
                    FinanceBean financeBean = GsonUtils.get().toObject(result, FinanceBean.class);
                    // status is not used here; it is handed back to the view unchanged together
                    // with the bills.
                    mView.refreshData(financeBean.getBillList(),status);

                } else if ("990000".equals(bean.getReturnCode())) {
                    mView.showEmpty();
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

}
