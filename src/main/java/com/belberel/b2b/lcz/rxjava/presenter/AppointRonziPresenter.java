/*
 * Presenter for an appointment form, with three steps that each use a different backend.
 * selectCity loads a store list for a city picker through the callback-based HttpService,
 * getVerifyCode asks for a code through the wechat HttpApi instance, and confirmAppoint posts the
 * form as JSON through the vue instance. The two Rx calls run on the io scheduler and deliver on
 * the main thread. None of the callbacks checks mView for null, so a view must be attached when
 * replies arrive.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.ResultBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.AppointRongziView;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.JsonParseUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppointRonziPresenter extends BasePresenter<AppointRongziView> {

    @Inject
    public AppointRonziPresenter() {

    }

    public void selectCity() {
        // A new service is created on each call rather than kept in a field.
        HttpService service = new HttpServiceImpl();
        service.get("query/chooseArea", new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    // The body must contain the text storeList before it is parsed. The map's
                    // storeList value is then turned back into text with toString and read by Gson
                    // as a list.
                    if (resultBean.getBodyData().contains("storeList")) {
                        Map dataMap = JsonParseUtil.getMapForJson(resultBean.getBodyData());
                        if (dataMap != null) {
                            String storeList = dataMap.get("storeList").toString();
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic List<StoreBean>
                            // type, so Gson can build StoreBean elements instead of plain maps.
                            List<StoreBean> storeListBean = gson.fromJson(storeList, new TypeToken<List<StoreBean>>() {
                            }.getType());
                            mView.showPicker(storeListBean);
                        }
                    }
                } else {
                    mView.showError(resultBean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * phone and code are passed as given. On success the reply content is ignored and only
     * updateCode is called.
     */
    public void getVerifyCode(String phone, String code) {
        addSubscriber(RequestManager.getWechatInstance().create(HttpApi.class)
                .getVerifyCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void errorData(ErrorBean error, int code, String errorResponse) {
                        mView.showError(error.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        mView.updateCode();
                    }
                }));
    }

    /**
     * The map holds Objects, so Gson writes cityId as a JSON number, for example {"cityId":3,...}.
     * imgCode is sent as imgVerifyCode and smsCode as smsVerifyCode.
     */
    public void confirmAppoint(int cityId, String cityName, String imgCode, String phone, String smsCode) {
        Map<String, Object> params = new HashMap<>();
        params.put("cityId", cityId);
        params.put("cityName", cityName);
        params.put("imgVerifyCode", imgCode);
        params.put("phone", phone);
        params.put("smsVerifyCode", smsCode);
        addSubscriber(RequestManager.getVueInstance().create(HttpApi.class)
                .appoint(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(params)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CommonSubscriber<ResultBean>() {
                    @Override
                    public void errorData(ErrorBean error, int code, String errorResponse) {
                        mView.showError(error.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(ResultBean resultBean) {
                        // success() is called for any reply delivered to onNext, whatever its
                        // content.
                        mView.success();
                    }
                }));
    }

}
