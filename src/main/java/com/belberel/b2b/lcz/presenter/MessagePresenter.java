/*
 * Fetches the user's message list, the details of one message and a mark-all-read request over
 * HTTP, and hands each outcome to the MessageView given at construction. Each request builds a GET
 * query string from the user id and token held by UserInfoSaver, plus that call's own arguments.
 * Each callback sends a parsed body or result to a view update, an empty body or a non-success
 * code to showError with the server's message, and a transport exception to errorConnect. Between
 * calls the presenter keeps only the view and the HTTP service.
 */
package com.belberel.b2b.lcz.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.MsgBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.view.view_inter.MessageView;

public class MessagePresenter {

    /**
     * The view that receives every result; it is set once in the constructor.
     */
    MessageView mView;
    HttpService mUIModel;

    public MessagePresenter(MessageView view) {
        this.mView = view;
        mUIModel = new HttpServiceImpl();
    }

    /**
     * Loads one page of messages filtered by status. requestCode decides whether the page replaces
     * the shown list or is appended to it. A requestCode that matches neither case leaves the view
     * untouched even after a successful response.
     */
    public void getMessage(int pageNum, String status, final int requestCode) {
        mUIModel.get("message/index?userId=" + UserInfoSaver.getUserId() + "&token=" + UserInfoSaver.getToken()
                + "&pageNum=" + pageNum + "&status=" + status, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                // Success here depends only on whether the body text is non-empty; the return code
                // is not checked.
                if (!TextUtils.isEmpty(resultBean.getBodyData())) {
                    MsgBean result = GsonUtils.get().toObject(resultBean.getBodyData(), MsgBean.class);
                    // 200: refresh, 201: load more
                    switch (requestCode) {
                        case Constant.REFRESH:
                            mView.refresh(result.getMsgList());
                            break;
                        case Constant.MORE:
                            mView.load(result.getMsgList());
                            break;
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
     * Fetches one message by id, parses the body into the same MsgBean shape as the list, and
     * passes its message object to updateUI.
     */
    public void getDetail(String id) {
        mUIModel.get("message/edit?userId=" + UserInfoSaver.getUserId() + "&token=" + UserInfoSaver.getToken()
                + "&id=" + id, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (!TextUtils.isEmpty(resultBean.getBodyData())) {
                    MsgBean result = GsonUtils.get().toObject(resultBean.getBodyData(), MsgBean.class);
                    mView.updateUI(result.getMessage());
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
     * Unlike the two reads above, this call tests the return code against HttpCode.SUCCESS and
     * passes the whole result bean, not a parsed body, to updateUI.
     */
    public void readAll() {
        mUIModel.get("message/readAll?userId=" + UserInfoSaver.getUserId() + "&token=" + UserInfoSaver.getToken(),
                new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    mView.updateUI(resultBean);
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
}
