/*
 * Fetches the current user's quote orders and deletes one by id, reporting each result to the
 * QueryQuoteOrderView given at construction. Both requests go through one HttpServiceImpl and
 * answer on callbacks. A success return code leads to updateUI, showEmpty or deleteSuccess. Any
 * other code leads to showError with the server message, and a transport failure leads to
 * errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.QuoteBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.view.view_inter.QueryQuoteOrderView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查询询价订单列表
 */

public class QueryQuotePresenter {

    private QueryQuoteOrderView mView;
    private HttpService mService;

    public QueryQuotePresenter(QueryQuoteOrderView mView) {
        this.mView = mView;
        mService = new HttpServiceImpl<>();
    }

    public void queryQuoteOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("token", UserInfoSaver.getToken());
        map.put("userId", UserInfoSaver.getUserId());
        mService.post("quote/queryQuoteOrder", map, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // The body is parsed to a map, and its "quoteList" entry is turned back into
                    // JSON text so Gson can build typed QuoteBean items from it.
                    String json = JsonParseUtil.getMapForJson(bean.getBodyData()).get("quoteList").toString();
                    List list = GsonUtils.get().toList(json, QuoteBean.class);
                    // A null or zero-size list counts as empty, so showEmpty is called instead of
                    // updateUI with nothing to show.
                    if (list != null && list.size() > 0) {
                        mView.updateUI(list);
                    } else {
                        mView.showEmpty();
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

    public void deleteOrder(String id) {
        Map<String, String> map = new HashMap<>();
        // Only the order id and the token are sent; the user id is not part of this request.
        map.put("id", id);
        map.put("token", UserInfoSaver.getToken());
        mService.post("quote/delOrder", map, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.deleteSuccess(bean.getReturnMsg());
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
