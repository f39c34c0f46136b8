/*
 * Backs a financing confirmation flow. It loads the bills for chosen orders and a finance type,
 * fetches bound bank cards, checks whether the user is an agent with a bank list, and posts the
 * final financing request with payment password and invoice details. User id and token always come
 * from UserInfoSaver, not from callers. Each callback sends a success-coded body, once parsed, to
 * a view method, sends other return codes' messages to showError, and forwards exceptions to
 * errorConnect.
 */
package com.belberel.b2b.lcz.presenter;

import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AgentBankBean;
import com.belberel.b2b.lcz.model.BindBankBean;
import com.belberel.b2b.lcz.model.FinanceBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.OrderBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonUtils;
import com.belberel.b2b.lcz.view.view_inter.ConfRongziView;

import java.util.HashMap;
import java.util.Map;

public class ConfRongziPresenter {
    HttpService mService = new HttpServiceImpl<>();
    ConfRongziView mView;
    Map<String, String> params;
    Map<String, Object> resultMap;

    public ConfRongziPresenter(ConfRongziView view) {
        mView = view;
        params = new HashMap<>();
    }

    public void getRongzi(String orderId, String financeId) {
        // orderId is sent as ids and financeId as raiseType in the query string.
        String url = "raiseOrder/confirmBill?userId=" + UserInfoSaver.getUserId() +
                "&token=" + UserInfoSaver.getToken() +
                "&ids=" + orderId +
                "&raiseType=" + financeId;
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    String content = bean.getBodyData();
                    // A billImage value that opens with three double quotes is rewritten as text
                    // to start with a fixed image base prefix before JSON parsing. Any other
                    // billImage value is left unchanged.
                    content = content.replace("\"billImage\":\"\"\"", "\"billImage\":\"http://img.files.example/vsftp");
                    FinanceBean billList = JsonUtils.get().toObject(content, FinanceBean.class);
                    // Of the parsed FinanceBean, only its bill list reaches the view.
                    mView.updateUI(billList.getBillList());
                }else{
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void getId() {
        String url = "bank/banklist?userId=" + UserInfoSaver.getUserId() +
                "&token="+ UserInfoSaver.getToken();
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    String result = bean.getBodyData();
                    BindBankBean bean1 = GsonUtils.get().toObject(result, BindBankBean.class);
                    // A null or empty banks list goes to bankEmpty with the same parsed bean
                    // instead of getResult.
                    if (bean1.getBanks() != null && bean1.getBanks().size() > 0) {
                        mView.getResult(bean1);
                    } else {
                        mView.bankEmpty(bean1);
                    }
                }else{
                    mView.showError(bean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }


    public void confirmRongzi(String oderId, String financeId,
                              String payPassword, String amt, String bId, String iType,
                              String iTaitou, String iSerialNum, String iNeedPaper) {
        // Clearing first keeps keys from an earlier call out. All twelve keys are then set again
        // below.
        params.clear();
        params.put("userId", UserInfoSaver.getUserId());
        params.put("token", UserInfoSaver.getToken());
        params.put("ids", oderId);
        params.put("raiseType", financeId);
        params.put("payPassword", payPassword);
        params.put("billAmount", amt);
        params.put("bankId", bId);

        params.put("invoiceType",iType);
        // invoiceContent is fixed Chinese text. The other invoice fields come from the iType,
        // iTaitou, iSerialNum and iNeedPaper arguments.
        params.put("invoiceContent", "利息");
        params.put("invoiceName", iTaitou);
        params.put("taxNo", iSerialNum);
        params.put("needInvoiceFlag",iNeedPaper);

        mService.post("raiseOrder/confirmFinance/v2", params, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    String rsult = bean.getBodyData();
                    OrderBean m = GsonUtils.get().toObject(rsult, OrderBean.class);
                    // If parsing yields a null OrderBean, the callback ends with no view call.
                    if (m != null)
                        mView.success(m);
                }else{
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
     * 根据客户类型查询银行列表
     */
    public void checkCustomerType() {
        String url = "bank/banklistInfoByCustomerType?userId=" + UserInfoSaver.getUserId() +
                 "&token="+UserInfoSaver.getToken();
        mService.get(url, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean bean) {
                if (HttpCode.SUCCESS.equals(bean.getReturnCode())) {
                    String result = bean.getBodyData();
                    AgentBankBean beanObj = GsonUtils.get().toObject(result, AgentBankBean.class);
                    // Three outcomes: an agent with a non-empty bank list gets the first entry
                    // through isAgentUser; an agent with a null or empty list gets no view call; a
                    // non-agent gets notAgentUser.
                    if(beanObj.isAgentUser()) {
                        if(beanObj.getBankList()!=null && !beanObj.getBankList().isEmpty()) {
                            mView.isAgentUser(beanObj.getBankList().get(0));
                        }
                    }else{
                        mView.notAgentUser();
                    }
                }else{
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
