/*
 * Drives an order confirmation screen. It loads the user's saved addresses, submits paper orders
 * through HttpMicroService, and submits online orders, plain or limited, through an HttpApi taken
 * from RequestManager's pay instance. It also supplies the store city list. All results and
 * failures go to ConfOrderView. The params and resultMap fields are shared by the methods and
 * overwritten on each use. selectCity reads a local cache first and calls the network only when
 * the cache holds no store list.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AddressBean;
import com.belberel.b2b.lcz.model.ElecOrderResultBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroService;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.CacheUtil;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.ConfOrderView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfOrderPresenter {
    HttpService mUIModel = new HttpServiceImpl<>();
    ConfOrderView mView;
    /**
     * Reused request body. getAddress and submitOrder clear it first, so keys from an earlier
     * request, such as pgr_t1_page, never go out with a later one.
     */
    Map<String, String> params;
    /**
     * Scratch map for parsed JSON. Each parse replaces it, so it holds only the last parsed
     * object.
     */
    Map<String, Object> resultMap;
    public ConfOrderPresenter(ConfOrderView view) {
        mView = view;
        params = new HashMap<>();
        resultMap = new HashMap<>();
    }

    public void getAddress(String userId, String token, String page) {
        params.clear();
        params.put("userId", userId);
        params.put("token", token);
        params.put("pgr_t1_page", page);
        mUIModel.post("address/queryAddress", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                // The body must be non-empty and contain the text pagination. The return code is
                // not checked, and a body without that text leads to no view call.
                if (!TextUtils.isEmpty(bean.getBodyData()) && bean.getBodyData().indexOf("pagination") != -1) {
                    resultMap = JsonParseUtil.getMapForJson(bean.getBodyData());
                    // Two-level unwrap: the body's pagination value is parsed again as JSON. Its
                    // content value is the address array, which Gson reads into a typed list
                    // through a TypeToken.
                    String pString = resultMap.get("pagination").toString();
                    resultMap = JsonParseUtil.getMapForJson(pString);
                    String lString = resultMap.get("content").toString();
                    Gson gson = new Gson();
                    List<AddressBean> list = gson.fromJson(lString, new TypeToken<List<AddressBean>>() {
                    }.getType());
                    mView.showAddress(list);
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void submitOrder(String userId, String orderIds, String addressId) {
        // A fresh micro-service client is made for each submit, unlike mUIModel, which is shared.
        HttpMicroService mUIModelSub = new HttpMicroServiceImpl<>();

        params.clear();
        params.put("userId", userId);
        params.put("orderIds", orderIds);
        params.put("addressId", addressId);
        mUIModelSub.micropost("export/woOrder/confirm", params, new HttpMicroCallback() {
            @Override
            public void resultData(String result, int stateCode) {
                // The result is a JSON array with one ResultBean per order. A null or empty list
                // returns without telling the view anything.
                List<ResultBean> resultList = JsonUtils.get().toList(result, ResultBean.class);
                if (resultList == null || resultList.size() <= 0)
                    return;
                int sCount = 0, eCount = 0;
                for (ResultBean m : resultList) {
                    if (m.isResult()) {
                        sCount++;
                    } else {
                        eCount++;
                    }
                }
                // Every entry succeeded gives full success; some failures give partial success
                // and pass the whole list; every entry failed gives the submit error.
                if (sCount == resultList.size()) {
                    mView.submitSuccess();
                } else if (sCount > 0) {
                    // Example: with 3 entries of which 2 are true, sCount is 2, which is not 3, so
                    // submitPartSuccess receives all 3 entries, including the failed one.
                    mView.submitPartSuccess(resultList);
                } else if (eCount == resultList.size()) {
                    // Only reached when sCount is 0 on a non-empty list, and there eCount always
                    // equals the list size.
                    mView.submitPaperError();
                }
            }

            @Override
            public void errorData(ErrorBean bean, String result, int stateCode) {
                mView.showError(bean);
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 提交线上订单申请
     */
    public void submitElectricOrder(String oderIds, String addressId) {
        // The request runs on an RxJava io thread and the CommonSubscriber callbacks run on the
        // Android main thread, so the view methods below are called on the UI thread. The token
        // comes from UserInfoSaver, not from a parameter.
        RequestManager.getPayInstance().create(HttpApi.class).
                submitElecOrder(UserInfoSaver.getToken(),oderIds,addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ElecOrderResultBean>() {
                    @Override
                    public void errorData(ErrorBean bean, int errorCode, String msg) {
                        // Error code 404 gets the dedicated submitElecError with the server's
                        // message. Every other code goes to the general showError.
                        if (errorCode == 404) {
                            mView.submitElecError(bean.getMsg());
                        } else {
                            mView.showError(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ElecOrderResultBean resultBean) {
                        mView.submitElecSuccess(resultBean);
                    }
                });

    }

    /**
     * 限制中的线上提交订单
     */
    public void limitSubmitElectricOrder(String oderIds, String addressId){
        RequestManager.getPayInstance().create(HttpApi.class).
                limitSubmitElecOrder(UserInfoSaver.getToken(),oderIds,addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<ElecOrderResultBean>() {
                    @Override
                    public void errorData(ErrorBean bean, int errorCode, String msg) {
                        // Checks run in order: errorCode 404 first, then the ErrorBean's own code.
                        // Code 4002 also gets submitElecError, while 4003 calls
                        // limitSubmitElecError without a message. For example, errorCode 400 with
                        // bean code 4003 ends in limitSubmitElecError.
                        if(errorCode==404){
                            mView.submitElecError(bean.getMsg());
                        }else if(bean.getCode()==4002){
                            mView.submitElecError(bean.getMsg());
                        }else if(bean.getCode()==4003){
                            mView.limitSubmitElecError();
                        }else{
                            mView.showError(bean.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ElecOrderResultBean resultBean) {
                        mView.submitElecSuccess(resultBean);
                    }
                });
    }

    public void selectCity() {
        // Cache lookup under the key store_list. A null or empty string counts as a miss and
        // triggers the network request.
        String storeListStr = CacheUtil.get(MainApplication.getContext()).getAsString("store_list");
        if (TextUtils.isEmpty(storeListStr)) {
            mUIModel.get("query/chooseArea", new HttpResultCallback() {
                @Override
                public void resultData(HttpResultBean bean) {

                    if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                        String result = bean.getBodyData();
                        // Only a success code whose body contains the text storeList is handled.
                        // Otherwise the view gets no city list.
                        if (result.indexOf("storeList") != -1) {
                            resultMap = JsonParseUtil.getMapForJson(result);
                            // The raw storeList JSON text is cached rather than parsed objects, so
                            // the cache-hit branch below parses it the same way.
                            String sl = resultMap.get("storeList").toString();
                            // cached for 864000 seconds
                            CacheUtil.get(MainApplication.getContext()).put("store_list", sl, 864000);
                            List<StoreBean> list = JsonUtils.get().toList(sl, StoreBean.class);
                            mView.getCity(list);
                        }
                    }
                }

                @Override
                public void errorData(Exception e) {
                    mView.errorConnect(e);
                }
            });
        } else {
            // Cache hit: no request is made, and getCity is called directly inside selectCity.
            List<StoreBean> list = JsonUtils.get().toList(storeListStr, StoreBean.class);
            mView.getCity(list);
        }

    }


}
