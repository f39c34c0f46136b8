/*
 * Fetches paper and electronic bill details for the current user. Each method posts filter and
 * paging parameters through HttpService and routes the parsed bean to BillFinanView. The caller's
 * requestCode picks refresh or load-more by matching Constant.REFRESH or Constant.MORE. Any other
 * code still parses the response but notifies nothing. Both methods rebuild the shared params map
 * from scratch before posting.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BillFinancialBean;
import com.belberel.b2b.lcz.model.CodeBean;
import com.belberel.b2b.lcz.model.ElecFinanceBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.view.view_inter.BillFinanView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BillFinancialPresenter {

    HttpService mUIModel;

    /**
     * Reused by both queries. It is cleared and refilled on every call, so paper filter keys such
     * as amount never carry over into an electronic query.
     */
    Map<String, String> params;

    List dataList;

    BillFinanView mView;

    /**
     * Written only by the paper query, holding the map parsed from its latest successful body.
     */
    Map<String, Object> resultMap;

    public BillFinancialPresenter(BillFinanView mView) {
        mUIModel = new HttpServiceImpl();
        this.mView = mView;
        dataList = new ArrayList();
        params = new HashMap<>();
    }

    /**
     * requestCode is not sent to the server. It only decides whether the callback refreshes or
     * loads more.
     */
    public void selectPaperBill(String amount, String bankType, String startDate, String orderStatus, String pageNum, String pageSize, final int requestCode) {
        params.clear();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token", UserInfoSaver.getToken());
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("amount", amount);
        params.put("bankType", bankType);
        params.put("startDate", startDate);
        params.put("orderStatus", orderStatus);

        mUIModel.post("account/billdetail/condition", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean httpResultBean) {
                if (HttpCode.SUCCESS.equals(httpResultBean.getReturnCode())) {
                    // A success response whose body lacks billDetail ends silently: no refresh,
                    // load, empty or error call reaches the view.
                    if (httpResultBean.getBodyData().indexOf("billDetail") != -1) {
                        resultMap = JsonParseUtil.getMapForJson(httpResultBean.getBodyData());
                        // billDetail is a one-element array; strip the brackets to parse the object
                        String json = resultMap.get("billDetail").toString();
                        // substring(1, length - 1) drops exactly the first and last characters.
                        // For example, the 9-character [{"x":1}] becomes {"x":1}.
                        BillFinancialBean bean = GsonUtils.get().toObject(json.substring(1, json.length() - 1), BillFinancialBean.class);
                        switch (requestCode) {
                            case Constant.REFRESH:
                                mView.refresh(bean);
                                break;
                            case Constant.MORE:
                                mView.load(bean);
                                break;
                        }
                    }
                } else
                    mView.showError(httpResultBean.getReturnMsg());
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * page and perPage are converted with String.valueOf, and init is sent as the text true or
     * false.
     */
    public void selectElecBill(String bankType, String expireTime, String status, int page, int perPage, boolean init, final int requestCode) {
        params.clear();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token", UserInfoSaver.getToken());
        params.put("page", String.valueOf(page));
        params.put("perPage", String.valueOf(perPage));
        params.put("bankType", bankType);
        params.put("expireTime", expireTime);
        params.put("status", status);
        params.put("init", String.valueOf(init));
        mUIModel.post("account/ebillDetails", params, new HttpResultCallback() {

            @Override
            public void resultData(HttpResultBean httpResultBean) {
                if (HttpCode.SUCCESS.equals(httpResultBean.getReturnCode())) {
                    CodeBean codeBean = GsonUtils.get().toObject(httpResultBean.getBodyData(), CodeBean.class);
                    // Success is checked at two levels: the transport return code, then the body's
                    // own code, which must be the string "0". A null CodeBean or any other code
                    // shows the empty state, not an error.
                    if (codeBean != null && "0".equals(codeBean.getCode())) {
                        ElecFinanceBean bean = codeBean.getData();
                        // A code of "0" with null data ends without notifying the view.
                        if (bean != null) {
                            switch (requestCode) {
                                case Constant.REFRESH:
                                    mView.refresh(bean);
                                    break;
                                case Constant.MORE:
                                    mView.load(bean);
                                    break;
                            }

                        }
                    } else mView.showEmpty();
                } else
                    mView.showError(httpResultBean.getReturnMsg());
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
}
