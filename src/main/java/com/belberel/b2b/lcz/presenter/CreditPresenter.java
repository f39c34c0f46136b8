/*
 * Loads a user's credit points summary and paged point history over HTTP, and pushes the parsed
 * CreditBean into UIListMoreView. Both requests concatenate userId and token straight into the
 * query string. Success is judged by a non-empty body rather than by the return code.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.model.CreditBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.view.view_inter.UIListMoreView;

/**
 * 信用积分P
 */
public class CreditPresenter {

    UIListMoreView mView;

    HttpService mUIModel;

    public CreditPresenter(UIListMoreView iListMore) {
        this.mView = iListMore;
        mUIModel = new HttpServiceImpl();
    }

    /**
     * 获取个人信用积分
     *
     * @param userId
     * @param token
     */
    public void getMyCredit(String userId, String token) {
        // Any non-empty body is parsed and shown, whatever the return code; an empty body shows
        // the server message instead.
        mUIModel.get("integral/myIgIntegrals?userId=" + userId + "&token=" + token, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (!TextUtils.isEmpty(callBack.getBodyData())) {
                    CreditBean creditBean = GsonUtils.get().toObject(callBack.getBodyData(), CreditBean.class);
                    mView.updateUI(creditBean);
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
     * requestCode decides where the page goes: Constant.REFRESH passes the page's detail list to
     * refresh, and Constant.MORE passes it to load. It is final so the anonymous callback can read
     * it.
     */
    public void getDetail(String userId, String token, int pageNum, final int requestCode) {
        mUIModel.get("integral/detail?" + "pageNum=" + pageNum + "&userId=" + userId + "&token=" + token, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean callBack) {
                if (!TextUtils.isEmpty(callBack.getBodyData())) {
                    CreditBean creditBean = GsonUtils.get().toObject(callBack.getBodyData(), CreditBean.class);
                    // Any other requestCode, or an empty body, produces no view call at all, not
                    // even an error.
                    switch (requestCode) {
                        case Constant.REFRESH:
                            mView.refresh(creditBean.getIgIntegralDetailResponses());
                            break;
                        case Constant.MORE:
                            mView.load(creditBean.getIgIntegralDetailResponses());
                            break;
                    }
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }


}
