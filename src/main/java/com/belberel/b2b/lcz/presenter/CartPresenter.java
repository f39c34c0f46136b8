/*
 * Drives the cart screen through Rx requests created from RequestManager's pay instance. Each
 * request runs on the IO scheduler and is observed on the Android main thread. Every subscription
 * is registered through addSubscriber from BasePresenter, and results go to the CartView that
 * BasePresenter holds as mView. getCart groups the non-paper cart lists, deleteCart reports
 * success or error, and buyNow sends error code 4002 to obsolete and other errors to showError.
 */
package com.belberel.b2b.lcz.presenter;

import android.util.SparseArray;

import com.google.gson.JsonObject;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.CreateOrderBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.PaperGroupBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.CartView;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.GsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class CartPresenter extends BasePresenter<CartView<PaperGroupBean, CartBean>> {
    /**
     * The constructor takes no view. mView comes from BasePresenter, so callbacks depend on the
     * view that BasePresenter holds.
     */
    @Inject
    public CartPresenter() {
    }

    /**
     * The token comes from the caller, not UserInfoSaver. onNext acts only when requestCode equals
     * Constant.ELEC_BILL; any other code drops the response.
     */
    public void getCart(String token, final int requestCode) {
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .getCartList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<JsonObject>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int requestCode, String msg) {
                        // A server-side error is shown as an empty cart rather than as a message.
                        mView.showEmpty();
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(JsonObject object) {
                        if (requestCode == Constant.ELEC_BILL) {
                            boolean empty = true;
                            // Groups are indexed 0, 1, 2 in keySet order, counting only non-empty
                            // lists, so there are no gaps. For example, keys a=[x], b=[], c=[y]
                            // give 0 for a's list and 1 for c's list.
                            SparseArray<List<CartBean>> data = new SparseArray<>();
                            int i = 0;
                            Iterator<String> keys = object.keySet().iterator();
                            while (keys.hasNext()) {
                                String key = keys.next();
                                // The paper ticket list is skipped. Every other key's value is
                                // read with getAsJsonArray.
                                if (key.equals("paperticketList")) continue;
                                List<CartBean> list = GsonUtils.get().toList(object.get(key).getAsJsonArray().toString(), CartBean.class);
                                if (list.size() > 0) {
                                    empty = false;
                                    data.put(i, list);
                                    i++;
                                }
                            }
                            // empty stays true when every non-paper list was empty or no such key
                            // existed.
                            if (empty) mView.showEmpty();
                            else mView.updateElectric(data);
                        }
                    }
                }));
    }

    public void deleteCart(String cartId, String token) {
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .deleteCart(cartId, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int requestCode, String msg) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ResultBean result) {
                        mView.deleteSuccess();
                    }
                }));
    }

    /**
     * Unlike getCart, the token here is read from UserInfoSaver. cartIds is passed through as a
     * single string.
     */
    public void buyNow(String cartIds) {
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .buyNow(UserInfoSaver.getToken(), cartIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<CreateOrderBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int requestCode, String msg) {
                        // Code 4002 sends the server message to obsolete. Every other code shows
                        // it as a plain error.
                        if (errorBean.getCode() == 4002)
                            mView.obsolete(errorBean.getMsg());
                        else
                            mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(CreateOrderBean result) {
                        mView.generateOrder(result);
                    }
                }));
    }
}
