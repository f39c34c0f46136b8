/*
 * Supplies the bill filter screen with its filter conditions and its list of locations.
 * getConditions uses the RxJava HttpApi from RequestManager.getPayInstance. selectCity first reads
 * a cached "store_list" JSON string through CacheUtil and calls query/chooseArea only when nothing
 * is cached. It then caches the returned list for later calls.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.model.ConditionBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.CacheUtil;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.SelectBillView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBillPresenter {

    private SelectBillView mView;
    private Map<String, Object> resultMap;

    public SelectBillPresenter(SelectBillView mView) {
        this.mView = mView;
        resultMap = new HashMap<>();
    }

    //获取筛选条件
    public void getConditions() {
        // The request runs on the io scheduler and its results are observed on the Android main
        // thread, so the view methods below run on the UI thread.
        RequestManager.getPayInstance()
                .create(HttpApi.class)
                .getConditions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ConditionBean>() {
                    @Override
                    public void onNext(ConditionBean conditionBean) {
                        mView.updateUI(conditionBean);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int errorType, String message) {
                        // The shown message is read from errorBean itself, not from the message
                        // argument.
                        mView.showError(errorBean.getMsg());
                    }
                });
    }


    //选择所在地
    public void selectCity() {
        HttpService mUIModel = new HttpServiceImpl<>();

        String result = CacheUtil.get(MainApplication.getContext()).getAsString("store_list");
        // An empty or missing cache entry means a network fetch; a cached string skips the request
        // and is parsed the same way as a fresh one.
        if (TextUtils.isEmpty(result)) {
            mUIModel.get("query/chooseArea", new HttpResultCallback() {

                @Override
                public void resultData(HttpResultBean bean) {
                    if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                        // A success body without a "storeList" substring leads to no view call and
                        // nothing cached.
                        if (bean.getBodyData().indexOf("storeList") != -1) {
                            resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                            String json = resultMap.get("storeList").toString();
                            // Caches the raw list JSON with a lifetime argument of 240 * 60 * 60 =
                            // 864000, so later calls within that lifetime take the cached branch.
                            CacheUtil.get(MainApplication.getContext()).put("store_list", json, 240 * 60 * 60);
                            List mList = JsonUtils.get().toList(json, StoreBean.class);
                            mView.refresh(mList);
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
        } else {
            // The cached text is the same storeList JSON stored above, so it parses into StoreBean
            // items exactly as a fresh response would.
            List mList = JsonUtils.get().toList(result, StoreBean.class);
            mView.refresh(mList);
        }
    }
}
