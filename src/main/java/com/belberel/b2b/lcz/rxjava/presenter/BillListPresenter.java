/*
 * Loads the filtered, sorted and paged bill list, the cart item count and the user's state for a
 * BillListView. Each method issues one HttpApi request on the RequestManager.getPayInstance()
 * client, runs it on io, observes it on the main thread and registers it with addSubscriber.
 * getBillList uses the page number to decide whether the view replaces its list, extends it or is
 * told that loading has ended.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BillInfoBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.BillListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BillListPresenter extends BasePresenter<BillListView> {

    @Inject
    public BillListPresenter() {
    }

    /**
     * The parameter names do not match the request keys they fill, so go by the map. accepterId
     * goes to acceptName, amount to billAmountId, period to expireDaysId, remark to flaw, invoice
     * to accepter, cash to billType, predictDays to AnnualizedRate and bindOutcome to charge.
     */
    public void getBillList(String accepterId, String amount, String period, String cash,
                            String remark, String predictDays, String bindOutcome, String invoice,
                            final int page, int sort) {

        Map<String, String> map = new HashMap<>();

        map.put("acceptName", accepterId);
        map.put("billAmountId", amount);
        map.put("expireDaysId", period);
        map.put("flaw", remark);
        // Integers become strings by concatenation, for example sort 2 becomes "2". The page size
        // is fixed at 10 per request.
        map.put("ord", sort + "");
        map.put("accepter", invoice);
        map.put("billType", cash);
        map.put("AnnualizedRate", predictDays);
        map.put("charge", bindOutcome);
        map.put("page", page + "");
        map.put("perPage", "10");

        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .getBillList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<BillInfoBean>() {
                    @Override
                    public void onNext(BillInfoBean billInfoBean) {
                        // Page 1 or lower always replaces the list, even when it is empty. A later
                        // page appends only when it has items, and an empty later page calls
                        // endLoad. For example, page 3 with 0 items calls endLoad, while page 3
                        // with 4 items calls addBillList.
                        if (page <= 1){
                            mView.updateBillList(billInfoBean);
                        }else {
                            if (billInfoBean.getContent().size()>0){
                                mView.addBillList(billInfoBean);
                            }else {
                                mView.endLoad();
                            }
                        }
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                }));

    }

    public void getCartCount() {
        // The second argument 0 is sent as is, and the count read from the ResultBean goes to
        // updateCartCount.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .getProductCount(UserInfoSaver.getToken(), 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void onNext(ResultBean resultBean) {
                        mView.updateCartCount(resultBean.getCount());
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                }));
    }

    public void checkUserState() {
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .getUserInfo(UserInfoSaver.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<LoginUserBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        String userState = loginUserBean.getUserState();
                        // A null or empty state gets no view call. This differs from
                        // BillDetailPresenter.checkUserState, which always calls either toCart or
                        // verifyUser.
                        if (!TextUtils.isEmpty(userState)) {
                            mView.verifyUser(userState);
                        }
                    }
                }));
    }


}
