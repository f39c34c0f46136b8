/*
 * Backs the bill detail screen: it loads a page of bill details, adds a bill to the cart, buys a
 * bill at once, deletes a bill and checks the user's state, reporting each outcome to a
 * BillDetailView. Most calls go through HttpApi on RequestManager.getPayInstance() with the
 * UserInfoSaver token, subscribed on io and observed on the main thread. addCart and buyNow are
 * two-step chains. The user info request runs first and its user state is saved to UserInfoSaver;
 * only then is the second request subscribed. deleteBill instead posts through the HttpService
 * field and reports back through a callback.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.CreateOrderBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.BillDetailView;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class BillDetailPresenter extends BasePresenter<BillDetailView> {

    /**
     * Used only by deleteBill; each presenter creates its own HttpServiceImpl.
     */
    HttpService mService = new HttpServiceImpl<>();

    @Inject
    public BillDetailPresenter() {
    }

    public void addCart(String billId) {
        // Both Flowables are built up front, but addCart is subscribed only inside the first
        // call's onNext. This means the user state is stored before the cart request runs.
        HttpApi api = RequestManager.getPayInstance().create(HttpApi.class);
        Flowable<LoginUserBean> rf1 = api.getUserInfo(UserInfoSaver.getToken());
        Flowable<ResultBean> addCart = api.addCart(UserInfoSaver.getToken(), billId);
        addSubscriber(rf1.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<LoginUserBean>() {
                    // Failures of the user info call are reported to the view, and the cart add is
                    // then not attempted.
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
                        // Stores the freshly fetched user state in UserInfoSaver before the cart
                        // request is subscribed.
                        UserInfoSaver.saveUserState(loginUserBean.getUserState());
                        // The inner request also runs on io and posts its result back to the main
                        // thread, like the outer call.
                        addCart.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonSubscriber<ResultBean>() {
                                    @Override
                                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                                        // Code 4002 calls obsolete and code 4007 shows the
                                        // message. Any other server code leaves the view without a
                                        // call.
                                        if (errorBean.getCode() == 4002) {
                                            mView.obsolete();
                                        }else if (errorBean.getCode()==4007){
                                            mView.showError(errorBean.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        mView.errorConnect(e);
                                    }

                                    @Override
                                    public void onNext(ResultBean resultBean) {
                                        // The whole ResultBean is handed to success.
                                        mView.success(resultBean);
                                    }
                                });
                    }
                }));
    }

    /**
     * Requests one page of detail for productId, passing the page number through unchanged. The
     * CartBean result goes to updateUI.
     */
    public void getDetail(String productId, int page) {
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .getBillDetail(UserInfoSaver.getToken(), productId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<CartBean>() {
                    @Override
                    public void onNext(CartBean cartBean) {
                        mView.updateUI(cartBean);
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

    /**
     * Unlike the other methods, this uses the callback-based HttpService and the caller's userId
     * and token instead of the UserInfoSaver token. It sends productId under the key billId.
     */
    public void deleteBill(String userId, String token, String orderId, String productId) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("token", token);
        param.put("orderId", orderId);
        param.put("billId", productId);
        mService.post("woOrder/deleteBill", param, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean result) {
                // Only a SUCCESS return code calls delete(productId); any other return code
                // produces no view call. Transport errors go to errorConnect.
                if (HttpCode.SUCCESS.equals(result.getReturnCode())) {
                    mView.delete(productId);
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void buyNow(String billId) {
        // Follows the same two-step chain as addCart, but ends in an order request whose
        // CreateOrderBean goes to generateOrder.
        HttpApi api = RequestManager.getPayInstance().create(HttpApi.class);
        Flowable<LoginUserBean> rf1 = api.getUserInfo(UserInfoSaver.getToken());
        Flowable<CreateOrderBean> rf2 = api.buyNow(UserInfoSaver.getToken(), billId);
        addSubscriber(rf1.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<LoginUserBean>() {
                    // A failed user info call is reported to the view, and no order request is
                    // sent.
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
                        UserInfoSaver.saveUserState(loginUserBean.getUserState());
                        rf2.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new CommonSubscriber<CreateOrderBean>() {
                                    @Override
                                    public void errorData(ErrorBean errorBean, int errorCode, String errorMsg) {
                                        // Unlike addCart, every code other than 4002 shows its
                                        // message, so no server error passes without a view call
                                        // here.
                                        if (errorBean.getCode() == 4002) {
                                            mView.obsolete();
                                        } else
                                            mView.showError(errorBean.getMsg());
                                    }

                                    @Override
                                    public void onFailure(Exception e) {
                                        mView.errorConnect(e);
                                    }

                                    @Override
                                    public void onNext(CreateOrderBean createOrderBean) {
                                        mView.generateOrder(createOrderBean);
                                    }
                                });
                    }
                }));
    }

    /**
     * Fetches the user info and routes on its state rather than saving it.
     */
    public void checkUserState() {
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class).getUserInfo(UserInfoSaver.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        // Only the exact state "4" leads to toCart. Every other value, including
                        // null or empty, is passed to verifyUser; for example, state "2" calls
                        // verifyUser("2").
                        if ("4".equals(userState)) {
                            mView.toCart();
                        } else {
                            mView.verifyUser(userState);
                        }
                    }
                }));
    }

}
