/*
 * Serves an IndexPageView with four things: a version check, a message count, banner images and a
 * first page of bills. Three of the methods call the HttpServiceImpl with a relative path string
 * and an HttpResultCallback, then check the return code and parse the body text with a JSON
 * helper. showTicket instead uses the RxJava HttpApi from getPayInstance, running on the io
 * scheduler and delivering on the main thread. Transport errors on both paths go to errorConnect.
 * The methods share only mService and mView and can be called in any order.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import android.text.TextUtils;

import com.belberel.b2b.lcz.model.BannerBean;
import com.belberel.b2b.lcz.model.BillInfoBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.model.HttpResultBean;
import com.belberel.b2b.lcz.model.VersionBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.IndexPageView;
import com.belberel.b2b.lcz.service.HttpCode;
import com.belberel.b2b.lcz.service.HttpResultCallback;
import com.belberel.b2b.lcz.service.HttpService;
import com.belberel.b2b.lcz.service.impl.HttpServiceImpl;
import com.belberel.b2b.lcz.utils.GsonUtils;
import com.belberel.b2b.lcz.utils.JsonParseUtil;
import com.belberel.b2b.lcz.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class IndexPagePresenter extends BasePresenter<IndexPageView> {

    /**
     * Created together with the presenter rather than injected, so each presenter owns one
     * HttpServiceImpl that its three path-based requests share.
     */
    HttpService mService = new HttpServiceImpl();

    @Inject
    public IndexPagePresenter() {
    }

    public void checkUpdate(String version) {
        // version is appended without URL encoding; for example, 2.1.0 produces
        // about/androidVersionV2?appVersion=2.1.0.
        mService.get("about/androidVersionV2?appVersion=" + version, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean httpResultBean) {
                if (HttpCode.SUCCESS.equals(httpResultBean.getReturnCode())) {
                    VersionBean versionBean = JsonUtils.get().toObject(httpResultBean.getBodyData(), VersionBean.class);
                    // A success code whose body parses to null, or to a bean with a null version,
                    // produces no view call; any other return code shows returnMsg instead.
                    if (versionBean != null && versionBean.getVersion() != null) {
                        mView.updateVersion(versionBean);
                    }
                } else {
                    mView.showError(httpResultBean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void checkMessage(String userId, String token) {
        // userId and token are concatenated into the query string without encoding.
        mService.get("message/num?userId=" + userId + "&token=" + token, new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean httpResultBean) {
                // This check ignores the return code and looks only at the body: an empty body
                // shows returnMsg, and a non-empty body that lacks the text num produces no view
                // call.
                if (!TextUtils.isEmpty(httpResultBean.getBodyData())) {
                    // contains is a plain substring test on the raw text, not a lookup of a key.
                    if (httpResultBean.getBodyData().contains("num")) {
                        Map map = JsonParseUtil.getMapForJson(httpResultBean.getBodyData());
                        // The value's string form is parsed as an int; for example, a num value
                        // whose string form is 5 leads to updateMessage(5).
                        String num = map.get("num").toString();
                        mView.updateMessage(Integer.parseInt(num));
                    }
                } else {
                    mView.showError(httpResultBean.getReturnMsg());
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void getBannerUrl() {
        mService.get("homePage/omsbanner", new HttpResultCallback() {
            @Override
            public void resultData(HttpResultBean httpResultBean) {
                // A success code with a non-empty image list shows the carousel. A success code
                // with a null or empty list, or any other return code, calls bannerEmpty. A body
                // that parses to null makes no view call.
                if (HttpCode.SUCCESS.equals(httpResultBean.getReturnCode())) {
                    BannerBean carouselBean = GsonUtils.get().toObject(httpResultBean.getBodyData(), BannerBean.class);
                    if (carouselBean != null) {
                        if (carouselBean.getImage() != null && carouselBean.getImage().size() > 0) {
                            mView.updateCarousel(carouselBean);
                        } else {
                            mView.bannerEmpty();
                        }
                    }
                } else {
                    mView.bannerEmpty();
                }
            }

            @Override
            public void errorData(Exception e) {
                mView.errorConnect(e);
            }
        });
    }

    public void showTicket() {
        Map<String, String> map = new HashMap<>();
        // Fixed query: billType 2, page 1 with 10 entries per page, with every value sent as a
        // string.
        map.put("billType", "2");
        map.put("page", "1");
        map.put("perPage", "10");
        RequestManager.getPayInstance().create(HttpApi.class)
                .getBillList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber<BillInfoBean>() {
                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }

                    @Override
                    public void onNext(BillInfoBean response) {
                        // A null response or null content makes no view call.
                        if (response != null && response.getContent() != null) {
                            mView.showTicket(response.getContent());
                        }
                    }
                });
    }
}
