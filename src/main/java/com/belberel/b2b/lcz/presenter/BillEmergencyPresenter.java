/*
 * Queries emergency bill-collection data from HttpMicroService and pushes each parsed bean to one
 * UIShowView through updateUI. There are three requests: a paged list for the current user, paged
 * results for one request id, and the receiving account list. Each request parses its response
 * string with JsonUtils into a different bean type, so the view has to tell the results apart by
 * type. Error beans go to showError and exceptions go to errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BillInfoBean;
import com.belberel.b2b.lcz.model.EmergencyBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.ReceiveAccountBean;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpMicroService;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

import java.util.HashMap;
import java.util.Map;

public class BillEmergencyPresenter {

    /**
     * A single service instance shared by all three queries. It is created once in the
     * constructor.
     */
    HttpMicroService uiModle;

    UIShowView viewInter;

    Map<String, Object> resultMap;

    Map<String, String> parameter;

    public BillEmergencyPresenter(UIShowView viewInter) {
        this.viewInter = viewInter;
        uiModle = new HttpMicroServiceImpl();
        parameter = new HashMap<>();
    }

    /**
     * 查询外部紧急收票
     */
    public void queryBillEmergency(String pageNum, String pageSize) {
        // pageNum and pageSize are inserted as given into the page and perPage query parameters.
        // The callback's int argument is not used here.
        uiModle.microget("export/userFindBill/list" + "?userId=" + UserInfoSaver.getUserId() + "&page=" + pageNum + "&perPage=" + pageSize, new HttpMicroCallback() {

            @Override
            public void resultData(String data, int pageSize) {
                EmergencyBean bean = JsonUtils.get().toObject(data, EmergencyBean.class);
                viewInter.updateUI(bean);
            }

            @Override
            public void errorData(ErrorBean errorBean, String text, int code) {
                viewInter.showError(errorBean);
            }

            @Override
            public void failure(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

    /**
     * 紧急收票查询结果(根据请求单号)
     */
    public void queryBillResultEmergency(String pageNum, String pageSize, String requestId) {
        uiModle.microget("export/userFindBillResult/list" + "?requestId=" + requestId + "&page=" + pageNum + "&perPage=" + pageSize, new HttpMicroCallback() {
            @Override
            public void resultData(String data, int pageSize) {
                // Unlike the other two queries, this one parses and pushes the bean only when the
                // callback's int argument equals 200. Any other value leaves the view with neither
                // an update nor an error.
                if (pageSize == 200) {
                    BillInfoBean bean = JsonUtils.get().toObject(data, BillInfoBean.class);
                    viewInter.updateUI(bean);
                }
            }

            @Override
            public void errorData(ErrorBean errorBean, String text, int code) {
                viewInter.showError(errorBean);
            }

            @Override
            public void failure(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

    /**
     * 接收人列表查询
     */
    public void queryReAccountList() {
        // No user id or paging is sent, so the path alone selects the data.
        uiModle.microget("export/yckExportAccount/getYckAccount", new HttpMicroCallback() {
            @Override
            public void resultData(String data, int pageSize) {
                ReceiveAccountBean bean = JsonUtils.get().toObject(data, ReceiveAccountBean.class);
                viewInter.updateUI(bean);
            }

            @Override
            public void errorData(ErrorBean errorBean, String text, int code) {
                viewInter.showError(errorBean);
            }

            @Override
            public void failure(Exception e) {
                viewInter.errorConnect(e);
            }
        });
    }

}
