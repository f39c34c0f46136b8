/*
 * Drives the company certification screen: each view request becomes an HTTP call through
 * HttpServiceImpl, and the outcome goes back to CorpCertView. The province list comes from the
 * "city_list" cache when it is there, and is fetched and cached when it is not. An uploaded image
 * yields its first stored path. The certification form, the company name check and the contact
 * name check are sent with the saved user id and token. corpCommit, checkCompanyName and
 * checkEmployeeName each clear and refill the single params field before sending, so each call
 * replaces what the previous one put there.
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
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.CorpCertView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CorpCertPresenter {
    /**
     * Shared request map for the methods below; it is cleared at the start of each call rather
     * than rebuilt.
     */
    Map<String, String> params = new HashMap<>();
    HttpService mUIModel = new HttpServiceImpl();
    CorpCertView mView;
    Map<String, Object> resultMap;

    public CorpCertPresenter(CorpCertView iCorpView) {
        this.mView = iCorpView;
    }

    //选择城市
    public void selectCity() {
        // A non-empty cached string means the province list was fetched before, so the network
        // request is skipped.
        String json = CacheUtil.get(MainApplication.getContext()).getAsString("city_list");
        if (TextUtils.isEmpty(json)) {
            mUIModel.get("common/provinces", new HttpResultCallback() {
                @Override
                public void resultData(HttpResultBean callBack) {
                    if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                        //把城市列表储存到缓存
                        CacheUtil.get(MainApplication.getContext()).put("city_list", callBack.getBodyData());
                        List<ProvinceBean> provinceData = JsonUtils.get().toList(callBack.getBodyData(), ProvinceBean.class);
                        mView.showPicker(provinceData);
                    }
                }

                @Override
                public void errorData(Exception e) {
                    mView.errorConnect(e);
                }
            });
        } else {
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // otherwise drop, so Gson builds ProvinceBean items rather than plain maps.
            Type type = new TypeToken<List<ProvinceBean>>() {}.getType();
            List<ProvinceBean> provinceData = new Gson().fromJson(json, type);
            mView.showPicker(provinceData);
        }
    }

    /**
     * 上传图片
     *
     * @param file
     */
    public void uploadNew(File file) {
        params.clear();
        mUIModel.uploadFile("common/upload", file, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                    resultMap = JsonParseUtil.getMapForJson(callBack.getBodyData());
                    // The "path" value is itself JSON array text. For example, ["a.jpg","b.jpg"]
                    // becomes a two-item list, and only "a.jpg" is passed on.
                    String path = resultMap.get("path").toString();
                    List<String> list = JsonUtils.get().toList(path, String.class);
                    // An empty or unparsable array is reported as a failed upload, even though the
                    // server returned a success code.
                    if (list != null && list.size() > 0) {
                        mView.updateUI(list.get(0));
                    } else {
                        mView.showError("上传失败");
                    }
                } else {
                    mView.showError(callBack.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 公司信息提交
     *
     * @param certificates
     * @param payeeAccountName
     * @param bankCardProvince
     * @param payeeBankNo
     * @param payeeSubBankNo
     * @param payeeAccount
     * @param paypasswd
     * @param manager
     * @param invitation
     * @param contact
     * @param email
     */
    public void corpCommit(String certificates, String payeeAccountName, String bankCardProvince, String payeeBankNo,
                           String payeeSubBankNo, String payeeAccount, String paypasswd, String manager, String invitation,
                           String contact, String email) {
        params.clear();
        // Identity comes from UserInfoSaver rather than from arguments, so a user must be logged
        // in before submitting.
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token", UserInfoSaver.getToken());
        params.put("certificates", certificates);
        params.put("payeeAccountName", payeeAccountName);
        params.put("bankCardProvince", bankCardProvince);
        params.put("payeeBankNo", payeeBankNo);
        params.put("payeeSubBankNo", payeeSubBankNo);
        params.put("payeeAccount", payeeAccount);
        params.put("paypasswd", paypasswd);
        params.put("manager", manager);
        // Some server keys differ from the parameter names: invitation goes out as
        // setInvitationCode, contact as contactName and email as contactEmail.
        params.put("setInvitationCode", invitation);
        params.put("contactName", contact);
        params.put("contactEmail", email);
        mUIModel.post("companyauth/auth", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (HttpCode.SUCCESS.equals(callBack.getReturnCode())) {
                    // On success the view receives the server message through the same updateUI
                    // entry point that uploadNew uses for an image path.
                    mView.updateUI(callBack.getReturnMsg());
                } else {
                    mView.showError(callBack.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 校验公司名称
     *
     * @param company_str 公司名称
     */
    public void checkCompanyName(String company_str) {
        params.clear();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token", UserInfoSaver.getToken());
        try {
            // Percent-encodes the name before the request, so a space becomes "+" and non-ASCII
            // characters become %XX byte sequences. UTF-8 is always available in Java, so the
            // catch branch does not run in practice; if it did, companyName would be absent from
            // the request.
            params.put("companyName", URLEncoder.encode(company_str, "UTF-8"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        mUIModel.get("companyauth/selectCompanyName", params, new HttpResultCallback() {

            @Override
            public void resultData(HttpResultBean callBack) {
                String code = callBack.getReturnCode();
                if (code.equals(HttpCode.SUCCESS)) {
                    String bodyData = callBack.getBodyData();
                    // Reads the value after the regCode": marker in the body text. Only the exact
                    // string "false" flags the name; any other value leaves the view untouched.
                    String regCode = JsonParseUtil.getElement(bodyData, "regCode\":", null, 0);
                    if (regCode.equals("false")) {
                        mView.errorName();
                    }
                } else {
                    mView.showError(callBack.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 校验联系人姓名
     *
     * @param name 姓名
     */
    public void checkEmployeeName(String name) {
        params.clear();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token", UserInfoSaver.getToken());
        params.put("employeeName", name);
        mUIModel.post("woOrder/checkEmployeeName", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (callBack.getReturnCode().equals(HttpCode.SUCCESS)) {
                    String bodyData = callBack.getBodyData();
                    // This is an exact string comparison, so only the body {"regCode":false} with
                    // no spaces counts as a bad name. A null body or any other text is treated as
                    // an existing employee.
                    if (bodyData != null && bodyData.equals("{\"regCode\":false}")) {
                        mView.errorEmployeeName();
                    } else {
                        mView.employeeNameExist();
                    }
                } else {
                    mView.showError(callBack.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }
}
