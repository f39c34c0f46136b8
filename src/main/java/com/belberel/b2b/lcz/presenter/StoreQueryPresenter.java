/*
 * Loads store data for a store-lookup screen and passes the outcome to a StoreQueryView.
 * selectCity fetches area choices through the callback-based HttpService and turns the storeList
 * entry of the reply into StoreBean objects for a picker. queryStore asks HttpApi through RxJava
 * for the stores of one province, city and district. Results reach the view through showPicker or
 * updateUI, server rejections through showError or showEmpty, and transport failures through
 * errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.model.StoreResponse;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.view.view_inter.StoreQueryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

public class StoreQueryPresenter {
    private StoreQueryView mView;
    /**
     * Replaced by each successful selectCity reply that contains a store list; holds the parsed
     * top-level entries of that reply.
     */
    private Map<String, Object> resultMap;

    public StoreQueryPresenter(StoreQueryView mView) {
        this.mView = mView;
        resultMap = new HashMap<>();
    }

    public void selectCity() {
        HttpService uiModle = new HttpServiceImpl();
        uiModle.get("query/chooseArea", new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // A success code whose body lacks the text storeList leaves the view untouched,
                // while any other code shows the server message.
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    // This is a plain substring test on the raw JSON text, not a key lookup.
                    if (bean.getBodyData().contains("storeList")) {
                        resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                        // The storeList entry is turned back into text so Gson can read it as a
                        // typed list.
                        String str = resultMap.get("storeList").toString();
                        // The anonymous TypeToken subclass keeps the List<StoreBean> element type,
                        // which erasure would otherwise lose, so Gson builds StoreBean objects
                        // rather than generic maps.
                        Type listType = new TypeToken<List<StoreBean>>() {}.getType();
                        List<StoreBean> stores = new Gson().fromJson(str, listType);
                        mView.showPicker(stores);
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

    public void queryStore(String locationProvince, String locationCity, String locationDistrict) {
        // The request runs on the IO scheduler and results are observed on the Android main
        // thread, so the view callbacks below run on the UI thread.
        RequestManager.getVueInstance().create(HttpApi.class).queryStore(locationProvince, locationCity, locationDistrict)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .filter(new Predicate<StoreResponse>() {
                @Override
                public boolean test(StoreResponse storeResponse) throws Exception {
                    // A response whose store list is null or empty is dropped here; when nothing
                    // is emitted, switchIfEmpty takes over.
                    return storeResponse.getStoreList() != null && !storeResponse.getStoreList().isEmpty();
                }
            })
            .map(new Function<StoreResponse, List<StoreBean>>() {
                @Override
                public List<StoreBean> apply(StoreResponse storeResponse) throws Exception {
                    return storeResponse.getStoreList();
                }
            })
            .switchIfEmpty(new Publisher<List<StoreBean>>() {
                @Override
                public void subscribe(Subscriber<? super List<StoreBean>> s) {
                    // Reached when the filter let no response through, so a missing or empty list
                    // becomes the view's empty state.
                    mView.showEmpty();
                }
            })
            .subscribe(new CommonSubscriber<List<StoreBean>>() {
                @Override
                public void onNext(List<StoreBean> storeBeans) {
                    mView.updateUI(storeBeans);
                }

                @Override
                public void errorData(ErrorBean errorBean, int code, String message) {
                    // A server-side error is shown as an empty result rather than as a message.
                    mView.showEmpty();
                }

                @Override
                public void onFailure(Exception e) {
                    mView.errorConnect(e);
                }
            });
    }
}
