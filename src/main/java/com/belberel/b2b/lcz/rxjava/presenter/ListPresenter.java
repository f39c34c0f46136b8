/*
 * Fetches the DaeHanghaoBean content list for a given bank, city and province number and feeds it
 * to a ListDataView, which either replaces or extends the list it shows. The request uses the
 * getVueInstance client on the io scheduler. On the main thread, the response is filtered,
 * unwrapped to its content list, and routed by requestCode.
 */
package com.belberel.b2b.lcz.rxjava.presenter;

import com.belberel.b2b.lcz.model.DaeHanghaoBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.rxjava.base.BasePresenter;
import com.belberel.b2b.lcz.rxjava.base.CommonSubscriber;
import com.belberel.b2b.lcz.rxjava.net.HttpApi;
import com.belberel.b2b.lcz.rxjava.net.RequestManager;
import com.belberel.b2b.lcz.rxjava.view.ListDataView;
import com.belberel.b2b.lcz.utils.Constant;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import javax.inject.Inject;

public class ListPresenter extends BasePresenter<ListDataView> {

    @Inject
    public ListPresenter() {

    }

    /**
     * requestCode is not sent to the server; it only decides which view method receives the
     * result.
     */
    public void getBankByName(String bankNumber, String cityNumber, String provinceNumber, int requestCode) {
        Disposable disposable = RequestManager.getVueInstance()
                .create(HttpApi.class)
                .getBankByName(bankNumber, cityNumber, provinceNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(new Predicate<DaeHanghaoBean>() {
                    @Override
                    public boolean test(DaeHanghaoBean bean) throws Exception {
                        // Responses with null content are dropped here so that the following map
                        // never returns null, which RxJava 2 does not allow as an emitted value.
                        return bean.getContent() != null;
                    }
                })
                .map(new Function<DaeHanghaoBean, List<DaeHanghaoBean.ContentBean>>() {
                    @Override
                    public List<DaeHanghaoBean.ContentBean> apply(DaeHanghaoBean bean) throws Exception {
                        return bean.getContent();
                    }
                })
                .subscribeWith(new CommonSubscriber<List<DaeHanghaoBean.ContentBean>>() {
                    @Override
                    public void onNext(List<DaeHanghaoBean.ContentBean> contentBeans) {
                        // Constant.REFRESH routes the list to refresh and Constant.MORE routes it
                        // to load; any other value consumes the result without calling the view.
                        if (requestCode == Constant.REFRESH) {
                            mView.refresh(contentBeans);
                        } else if (requestCode == Constant.MORE) {
                            mView.load(contentBeans);
                        }
                    }

                    @Override
                    public void errorData(ErrorBean errorBean, int i, String s) {
                        mView.showError(errorBean.getMsg());
                    }

                    @Override
                    public void onFailure(Exception e) {
                        mView.errorConnect(e);
                    }
                });
        addSubscriber(disposable);
    }
}
