/*
 * Drives the invoice screens by sending requests through an HttpService and reporting each outcome
 * to an InvoiceView. Province data for the address picker comes from a local cache when present
 * and from the server otherwise, and the server copy is written back to that cache. The two save
 * methods build a string map of form fields and post it with the user token. A success return code
 * maps to editSuccess, any other code to showError with the server message, and a transport
 * failure to errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.ProvinceBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.CacheUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.InvoiceView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoicePresenter {

    InvoiceView mView;
    private HttpService mService;

    public InvoicePresenter(InvoiceView view) {
        this.mView = view;
        mService = new HttpServiceImpl();
    }

    /**
     * 收货地址选择
     */
    public void selectCity() {
        // A null or empty cache entry takes the network path; any stored text is parsed as the
        // province JSON array that the success branch below writes.
        String city_cache = CacheUtil.get(MainApplication.getContext()).getAsString("city_list");
        if (TextUtils.isEmpty(city_cache)) {
            mService.get("common/provinces", new HttpResultCallback() {
                @Override
                public void resultData(HttpResultBean bean) {
                    if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                        //保存缓存
                        CacheUtil.get(MainApplication.getContext()).put("city_list", bean.getBodyData());
                        // The raw body is cached before parsing, so the next call skips the
                        // request and reads the same JSON through Gson.
                        List<ProvinceBean> provinceBeanList = JsonUtils.get().toList(bean.getBodyData(), ProvinceBean.class);
                        mView.showPicker(provinceBeanList);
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
            // The anonymous TypeToken subclass keeps the generic List<ProvinceBean> type at
            // runtime, so Gson builds ProvinceBean elements rather than plain maps.
            Type listType = new TypeToken<List<ProvinceBean>>() {
            }.getType();
            List<ProvinceBean> provinceBeanList = new Gson().fromJson(city_cache, listType);
            mView.showPicker(provinceBeanList);
        }
    }

    /**
     * 保存收货地址
     */
    public void postInvoiceAddress(int id, String receiveName, String receivePhone, String province, int provinceCode,
                                   String city, int cityCode, String detailAddress) {
        Map<String, String> map = new HashMap<>();
        // Numeric fields are sent as text, so an id of 12 becomes "12"; provinceCode and cityCode
        // are converted the same way.
        map.put("id", "" + id);
        map.put("userId", UserInfoSaver.getUserId());
        map.put("receiveName", receiveName);
        map.put("receivePhone", receivePhone);
        map.put("province", province);
        map.put("provinceCode", "" + provinceCode);
        map.put("city", city);
        map.put("cityCode", "" + cityCode);
        map.put("detailAddress", detailAddress);
        // The token goes to post as its own argument, separate from the form map, while userId
        // travels inside the map.
        mService.post("account/invoiceAddress", UserInfoSaver.getToken(), map, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.editSuccess();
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

    /**
     * 保存收货邮箱
     */
    public void saveInvoiceEmail(int id, String emailAddress) {
        Map<String, String> map = new HashMap<>();
        // Same field conversion as the address save; only id, userId and emailAddress are sent.
        map.put("id", "" + id);
        map.put("userId", UserInfoSaver.getUserId());
        map.put("emailAddress", emailAddress);
        mService.post("account/invoiceEmail", UserInfoSaver.getToken(), map, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    mView.editSuccess();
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
