/*
 * Loads paged lists for one UIListView and hands each page either to refresh or to load. The two
 * cash-flow lists go through an HttpMicroService built per call, whose responses arrive as raw
 * text parsed with GsonUtils, with server errors and transport failures split into separate
 * callbacks. The gift list uses the shared HttpService and picks refresh or load from the page
 * number instead of a request code. All requests reuse one params map that is cleared at the start
 * of each call, so a request carries only its own keys.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CashDetailBean;
import com.belberel.b2b.lcz.model.CashFlowHistoryBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.GiftBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroService;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.view.view_inter.UIListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListMorePresenter {

    /**
     * Used only by giftList; the cash-flow methods create their own micro-service client.
     */
    HttpService mUIModel;
    UIListView mView;
    /**
     * Holds the parsed gift-list body between parsing and the activityList lookup, and is
     * overwritten on each response.
     */
    Map<String, Object> resultMap;
    Map<String, String> params;

    public ListMorePresenter(UIListView view) {
        mUIModel = new HttpServiceImpl();
        mView = view;
        params = new HashMap<>();
    }

    /**
     * 资金明细
     */
    public void getCashDetail(final int page, final String type, String tradeDateEnd, final int requestCode) {

        HttpMicroService server = new HttpMicroServiceImpl();
        // The map is shared with the other calls and emptied before the four keys are set; page is
        // sent as text, so page 3 becomes "3".
        params.clear();
        params.put("token", UserInfoSaver.getToken());
        params.put("page", "" + page);
        params.put("tradeDateEnd", tradeDateEnd);
        params.put("type", type);
        server.webget("cashFlow/seleceCapitalFlow", params, new HttpMicroCallback() {
            @Override
            public void resultData(String text, int code) {
                CashDetailBean cashDetailBean = GsonUtils.get().toObject(text, CashDetailBean.class);
                // As in getCashFlowHistory, a body that parses to null or lacks data or list is
                // shown as a generic data error.
                if (cashDetailBean == null || cashDetailBean.getData() == null
                        || cashDetailBean.getData().getList() == null) {
                    mView.showError("数据错误");
                    return;
                }
                // 200 = refresh, 201 = load more
                switch (requestCode) {
                    // Each switch checks one case, so REFRESH calls refresh, MORE calls load, and
                    // any other request code leaves the parsed page unused.
                    case Constant.REFRESH:
                        mView.refresh(cashDetailBean.getData().getList().getContent());
                }
                switch (requestCode) {
                    case Constant.MORE:
                        mView.load(cashDetailBean.getData().getList().getContent());
                }
            }

            @Override
            public void errorData(ErrorBean error, String errorUrl, int code) {
                // A missing ErrorBean falls back to the same generic data error text used for a
                // bad body.
                mView.showError(error != null ? error.getMsg() : "数据错误");
            }

            @Override
            public void failure(Exception error) {
                mView.errorConnect(error);
            }
        });
    }

    /**
     * 历史出款记录
     */
    public void getCashFlowHistory(final int page, final int requestCode) {
        HttpMicroService server = new HttpMicroServiceImpl();
        // Clearing drops keys left by the cash detail call, such as type and tradeDateEnd, so this
        // request sends only token and page.
        params.clear();
        params.put("token", UserInfoSaver.getToken());
        params.put("page", "" + page);
        server.webget("cashFlow/seleceFpOutAmount", params, new HttpMicroCallback() {
            @Override
            public void resultData(String text, int code) {
                CashFlowHistoryBean cashFlowHistoryBean = GsonUtils.get().toObject(text, CashFlowHistoryBean.class);
                // Only a null bean counts as an error here; the content list is passed on without
                // a further null check.
                if (cashFlowHistoryBean != null) {
                    List<CashFlowHistoryBean.ContentBean> contentBeen = cashFlowHistoryBean.getContent();
                    // With a break after each case, REFRESH and MORE are exclusive, and other
                    // codes produce no view call.
                    switch (requestCode) {
                        case Constant.REFRESH:
                            mView.refresh(contentBeen);
                            break;
                        case Constant.MORE:
                            mView.load(contentBeen);
                            break;
                    }
                } else {
                    mView.showError("数据错误");
                }
            }

            @Override
            public void errorData(ErrorBean error, String errorUrl, int code) {
                mView.showError(error != null ? error.getMsg() : "数据错误");
            }

            @Override
            public void failure(Exception error) {
                mView.errorConnect(error);
            }
        });
    }

    public void giftList(final int page) {
        // The page is appended as the pgr_t1_page query value, so page 2 requests
        // activity/queryActivity?pgr_t1_page=2.
        mUIModel.get("activity/queryActivity?pgr_t1_page=" + page, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // A plain substring test on the raw body decides whether to parse; a success
                    // without activityList, or any non-success code, ends with no view call.
                    if (bean.getBodyData().contains("activityList")) {
                        resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                        String json = resultMap.get("activityList").toString();
                        // An empty activityList text also returns without telling the view.
                        if (TextUtils.isEmpty(json)) return;
                        Type listType = new TypeToken<List<GiftBean>>() {
                        }.getType();
                        List<GiftBean> giftBeanList = new Gson().fromJson(json, listType);
                        // Page 0 or 1 replaces the list and page 2 onward appends, so callers
                        // start counting at 1 or below.
                        if (page <= 1)
                            mView.refresh(giftBeanList);
                        else
                            mView.load(giftBeanList);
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
