/*
 * Presenter for a list of activity bills that sends requests through HttpApi from RequestManager's
 * pay instance, runs them on the io scheduler and delivers results on the Android main thread.
 * Each chain reports through CommonSubscriber's three paths: onNext for data, errorData for a
 * parsed server error and onFailure for exceptions. appointmentLimit and limitComfirm first fetch
 * the user's state and send their own request only when that state is "4"; any other non-empty
 * state goes to verifyUser instead. Every callback checks mView for null, so a reply that arrives
 * after the view is gone is dropped.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.CreateOrderBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.LoginUserBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.ActivityBillListView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ActivityBillPresenter extends BasePresenter<ActivityBillListView> {

    @Inject
    public ActivityBillPresenter() {

    }

    /**
     * Fetches the bills with the saved token and hands the list to addActivityBillList.
     */
    public void getActivityBillList() {
        String token = UserInfoSaver.getToken();
        // subscribeOn moves the network call off the main thread, and observeOn brings the
        // callbacks back to it so they can touch the view.
        addSubscriber(RequestManager.getPayInstance().create(HttpApi.class)
                .getActivityBillList(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<List<CartBean>>() {
                    @Override
                    public void onNext(List<CartBean> cartBeans) {
                        if(mView != null) {
                            mView.addActivityBillList(cartBeans);
                        }
                    }

                    @Override
                    public void errorData(ErrorBean error, int code, String errorResponse) {
                        if(mView != null) {
                            mView.showError(error.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if(mView != null) {
                            mView.errorConnect(e);
                        }
                    }
                }));
    }

    public void appointmentLimit(final int itemId) {
        HttpApi httpApi = RequestManager.getPayInstance().create(HttpApi.class);

        Flowable<LoginUserBean> getUserInfo = httpApi.getUserInfo(UserInfoSaver.getToken());
        // The appointment Flowable is built here but subscribed only inside the state check below.
        // It is final so the anonymous subscriber can capture it.
        final Flowable<ResultBean> appointmentLimit = httpApi.appointmentLimit(UserInfoSaver.getToken(), itemId);

        addSubscriber(getUserInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<LoginUserBean>() {
                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        // A null or empty state does nothing at all, because "4".equals fails and
                        // the isEmpty branch is skipped.
                        String userState = loginUserBean.getUserState();
                        if("4".equals(userState)) {
                            // This inner request uses subscribe rather than subscribeWith and is
                            // not passed to addSubscriber.
                            appointmentLimit.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonSubscriber<ResultBean>() {
                                        @Override
                                        public void onNext(ResultBean resultBean) {
                                            // A reply with result true refreshes the bill list;
                                            // otherwise its msg is shown.
                                            if(resultBean.isResult()) {
                                                if(mView != null) {
                                                    mView.refreshBillList();
                                                }
                                            } else {
                                                if(mView != null) {
                                                    mView.showError(resultBean.getMsg());
                                                }
                                            }
                                        }

                                        @Override
                                        public void errorData(ErrorBean error, int code, String errorResponse) {
                                            if(mView != null) {
                                                mView.showError(error.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            if(mView != null) {
                                                mView.errorConnect(e);
                                            }
                                        }
                                    });
                        } else if(!TextUtils.isEmpty(userState)) {
                            if(mView != null) {
                                mView.verifyUser(userState);
                            }
                        }


                    }
                    // Errors from the state check are shown, and the appointment is then not sent.
                    @Override
                    public void errorData(ErrorBean error, int code, String errorResponse) {
                        if(mView != null) {
                            mView.showError(error.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if(mView != null) {
                            mView.errorConnect(e);
                        }
                    }
                }));
    }

    /**
     * Uses the same two-step flow as appointmentLimit, but the second request confirms with code
     * and yields a CreateOrderBean.
     */
    public void limitComfirm(final String code) {
        HttpApi httpApi = RequestManager.getPayInstance().create(HttpApi.class);

        Flowable<LoginUserBean> getUserInfo = httpApi.getUserInfo(UserInfoSaver.getToken());
        final Flowable<CreateOrderBean> limitComfirm = httpApi.limitComfirm(UserInfoSaver.getToken(), code);

        addSubscriber(getUserInfo.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<LoginUserBean>() {
                    @Override
                    public void onNext(LoginUserBean loginUserBean) {
                        String userState = loginUserBean.getUserState();
                        if("4".equals(userState)) {
                            limitComfirm.subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new CommonSubscriber<CreateOrderBean>() {
                                        @Override
                                        public void errorData(ErrorBean error, int code, String errorResponse) {
                                            // Error code 4002 goes to obsolete() instead of
                                            // showing a message. The int parameter named code
                                            // shadows the method's String code, and the check
                                            // reads error.getCode(), not either of them.
                                            if(error.getCode() == 4002) {
                                                if(mView != null) {
                                                    mView.obsolete();
                                                }
                                            } else {
                                                if(mView != null) {
                                                    mView.showError(error.getMsg());
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Exception e) {
                                            if(mView != null) {
                                                mView.errorConnect(e);
                                            }
                                        }

                                        @Override
                                        public void onNext(CreateOrderBean createOrderBean) {
                                            if(mView != null) {
                                                // The created order is handed to generateOrder.
                                                mView.generateOrder(createOrderBean);
                                            }
                                        }
                                    });
                        } else if(!TextUtils.isEmpty(userState)) {
                            if(mView != null) {
                                mView.verifyUser(userState);
                            }
                        }


                    }
                    @Override
                    public void errorData(ErrorBean error, int code, String errorResponse) {
                        if(mView != null) {
                            mView.showError(error.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if(mView != null) {
                            mView.errorConnect(e);
                        }
                    }
                }));
    }
}
