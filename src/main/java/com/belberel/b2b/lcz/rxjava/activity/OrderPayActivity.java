/*
 * Each load goes through loadPayInfo, which records whether it is a refresh and asks the
 * presenter. updateUI then builds a new OrderPayFragment carrying that flag and the result bean.
 * EventBus ties the fragment back to this screen, so the activity stays registered from initData
 * until onDestroy.
 */
package com.belberel.b2b.lcz.rxjava.activity;

import android.os.Bundle;
import android.view.View;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.model.ElecOrderResultBean;
import com.belberel.b2b.lcz.rxjava.base.RxNoTitleActivity;
import com.belberel.b2b.lcz.rxjava.fragment.OfflinePayFragment;
import com.belberel.b2b.lcz.rxjava.fragment.OrderPayFragment;
import com.belberel.b2b.lcz.rxjava.presenter.CommonShowPresenter;
import com.belberel.b2b.lcz.rxjava.view.CommonShowView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 电票订单付款: loads the payment info of the order passed as extra "id" (int) and shows it in an
 * OrderPayFragment placed in fl_content. The fragment carries its own title bar. The info is
 * loaded again, as a refresh, when the fragment posts OrderPayFragment.RefreshEvent; the screen
 * closes once an offline payment has been submitted.
 */
public class OrderPayActivity extends RxNoTitleActivity<CommonShowPresenter> implements CommonShowView<ElecOrderResultBean> {

    /**
     * Order id from extra "id"; it is 0 when the extra is missing, and that 0 is still sent to the
     * presenter.
     */
    private int id;
    /**
     * False for the first load; true for loads asked for by the fragment, which then re-checks the
     * account state of the user.
     */
    private boolean isRefresh;

    @Override
    protected int getTitleLayoutId() {
        return 0;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered before the first load so events from the fragment are received; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        id = getIntent().getIntExtra("id", 0);
        loadPayInfo(false);
    }

    private void loadPayInfo(boolean refresh) {
        // Set before the request so updateUI hands the fragment the right flag; retryClick reuses
        // it.
        isRefresh = refresh;
        progressDialog.show();
        mPresenter.getElecPayInfo(id);
    }

    @Override
    public void updateUI(ElecOrderResultBean info) {
        dismissDialog();
        showContent();
        // Every answer replaces the old fragment with a new one, so a refresh rebuilds the page
        // from the fresh bean.
        OrderPayFragment fragment = new OrderPayFragment();
        Bundle args = new Bundle();
        args.putBoolean("isRefresh", isRefresh);
        args.putSerializable("result", info);
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_content, fragment)
                .commitAllowingStateLoss();
    }

    @Subscribe
    public void refresh(OrderPayFragment.RefreshEvent event) {
        loadPayInfo(true);
    }

    /**
     * The order has been paid offline, so this payment page is no longer needed.
     */
    @Subscribe
    public void offlinePaid(OfflinePayFragment.FinishEvent event) {
        finish();
    }

    @Override
    protected void retryClick() {
        // Repeats the failed load with the same refresh flag.
        loadPayInfo(isRefresh);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void showError(String s) {
        dismissDialog();
        showToast(s);
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        // A failure after the payment page exists leaves that page in place, with only the toast.
        showToast(getResources().getString(R.string.error_connect));
        // Without a payment page yet, the retry page lets the user load it again.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) == null) {
            showRetry();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops either subscriber from running on a destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
