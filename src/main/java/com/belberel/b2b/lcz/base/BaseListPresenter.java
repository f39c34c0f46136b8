/*
 * Fetches lists over HTTP and passes them to a BaseListView. Each public method sends one GET
 * request, parses the reply in its callback, and ends in at most one call to refresh, showEmpty,
 * showError or errorConnect. Most requests go through the HttpServiceImpl created in the
 * constructor, whose callback delivers a return code and a body string. The product query instead
 * builds its own HttpMicroServiceImpl, whose callback separates server errors from connection
 * failures. Parsed bodies are stored in the shared resultMap field, and every reply overwrites it.
 * Because mView is held as a raw BaseListView, refresh and showError accept whatever list or error
 * type each request produces.
 */
package com.belberel.b2b.lcz.base;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.AgentBankBean;
import com.belberel.b2b.lcz.model.BankBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.ProductsBean;
import com.belberel.b2b.lcz.model.StoreBean;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpMicroCallback;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpMicroServiceImpl;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Presenter基类
 */
public class BaseListPresenter {
    BaseListView mView;
    HttpService mService;
    Map<String, Object> resultMap;

    public BaseListPresenter(BaseListView baseView) {
        this.mView = baseView;
        // This service is fixed for the presenter's lifetime; getProductlist does not use it.
        mService = new HttpServiceImpl();
    }

    /**
     * 用于获取银行列表
     */
    public void getBank() {
        mService.get("common/banktypes", new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                // In this method, a non-success return code produces no view call at all.
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    resultMap = JsonParseUtil.getMapForJson(resultBean.getBodyData());
                    // Checks the raw body text for the key before reading the parsed map, so a
                    // body without it leaves the view untouched.
                    if (resultBean.getBodyData().indexOf("banktypes") != -1) {
                        String banktypes = resultMap.get("banktypes").toString();
                        // The map value is turned back into text and parsed again by Gson; the
                        // TypeToken carries the List<BankBean> type, which a plain Class argument
                        // cannot express.
                        List<BankBean> data = new Gson().fromJson(banktypes, new TypeToken<List<BankBean>>() {
                        }.getType());

                        mView.refresh(data);
                    }
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 获取付款银行支行信息
     *
     * @param paymentBank(选中后的银行)
     */
    public void getBranBank(String paymentBank, String countyCode) {
        // Both arguments are concatenated into the query string as given.
        mService.get("common/getsubbanks/subname?payBankType=" + paymentBank + "&areaId=" + countyCode, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    resultMap = JsonParseUtil.getMapForJson(resultBean.getBodyData());
                    if (resultBean.getBodyData().indexOf("subBanks") != -1) {
                        String subBanks = resultMap.get("subBanks").toString();
                        List<BankBean> subBankList = new Gson().fromJson(subBanks, new TypeToken<List<BankBean>>() {
                        }.getType());
                        // A null or empty parsed list shows the empty page instead of refreshing
                        // with nothing.
                        if (subBankList != null && subBankList.size() > 0) {
                            mView.refresh(subBankList);
                        } else {
                            mView.showEmpty();
                        }

                    } else {
                        // A success code without a subBanks key shows the server message, while a
                        // non-success code produces no view call.
                        mView.showError(resultBean.getReturnMsg());
                    }
                }


            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    /**
     * 查询所有可以购买的理财产品
     */
    public void getProductlist() {
        new HttpMicroServiceImpl().licaiget("productservice/products?type=1", new HttpMicroCallback() {
            @Override
            public void resultData(String resultBean, int code) {
                // The whole body is mapped onto ProductsBean; the code argument is not consulted.
                ProductsBean productsBean = JsonUtils.get().toObject(resultBean, ProductsBean.class);
                if (productsBean.getProductList() != null && productsBean.getProductList().size() > 0) {
                    mView.refresh(productsBean.getProductList());
                } else {
                    mView.showEmpty();
                }
            }

            @Override
            public void errorData(ErrorBean errorBean, String data, int code) {
                // A server error that arrives without a parsed ErrorBean leaves the view
                // unchanged.
                if (errorBean != null) {
                    mView.showError(errorBean);
                }
            }

            @Override
            public void failure(Exception e) {
                mView.errorConnect(e);
            }
        });

    }

    /**
     * 查询可选地区的门店列表
     */
    public void selectCity() {
        mService.get("query/chooseArea", new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    // Success without storeList returns with no view call; only a non-success code
                    // reaches showError below.
                    if (!resultBean.getBodyData().contains("storeList")) {
                        return;
                    }
                    resultMap = JsonParseUtil.getMapForJson(resultBean.getBodyData());

                    String storeBeanMap = resultMap.get("storeList").toString();
                    List<StoreBean> data = new Gson().fromJson(storeBeanMap, new TypeToken<List<StoreBean>>() {
                    }.getType());

                    mView.refresh(data);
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
     * 查询所有银行列表
     */
    public void queryAllBank() {
        mService.get("bank/banklistInfoByCustomerType?userId=" + UserInfoSaver.getUserId() + "&token=" + UserInfoSaver.getToken(), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {
                if (HttpCode.SUCCESS.equals(resultBean.getReturnCode())) {
                    // Unlike the other requests, the whole body is parsed directly into
                    // AgentBankBean rather than read through resultMap.
                    AgentBankBean agentBankBean = GsonUtils.get().toObject(resultBean.getBodyData(), AgentBankBean.class);
                    // A null or empty bank list shows the empty page.
                    if (agentBankBean.getBankList() != null && !agentBankBean.getBankList().isEmpty()) {
                        mView.refresh(agentBankBean.getBankList());
                    } else {
                        mView.showEmpty();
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
     * 查询所有银行列表(暂无中信)
     */
    public void getNoZXBankList() {
        // The user id and token are read from UserInfoSaver at call time and sent as query
        // parameters.
        mService.get("bank/noZXBanklist?userId=" + UserInfoSaver.getUserId() + "&token=" + UserInfoSaver.getToken(), new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean resultBean) {

            }

            @Override
            public void errorData(Exception e) {

            }
        });
    }


}
