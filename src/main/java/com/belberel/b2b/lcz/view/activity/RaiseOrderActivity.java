/*
 * Drives a paged order list with pull-to-refresh and load-more through OrderPresenter, which
 * answers through refresh, load, showEmpty, showError and errorConnect. onRefresh and retryClick
 * restart at page 1, and onLoadMore asks for the page after havePage. refresh replaces the data
 * and load appends it. showEmpty turns load-more off, and an empty page or an error marks the list
 * as having no more pages.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.HaveOrderAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.presenter.OrderPresenter;
import com.belberel.b2b.lcz.view.view_inter.OrderManageViewInter;

import java.util.List;

/**
 * Lists paper-ticket financing orders with paging. havePage is the 1-based number of the last page
 * loaded.
 */
public class RaiseOrderActivity extends BaseTitleActivity implements OrderManageViewInter, XRecyclerView.LoadingListener {
    @BindView(R.id.rv_order)
    XRecyclerView rvOrder;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    private OrderPresenter mPresenter;
    private HaveOrderAdapter mAdapter;
    private int havePage;

    @Override
    protected void initView() {
        setTitleName("纸票融资订单");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_raise_order;
    }

    @Override
    protected void retryClick() {
        onRefresh();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mAdapter = new HaveOrderAdapter(this);
        mPresenter = new OrderPresenter(this);
        rvOrder.setLayoutManager(new LinearLayoutManager(this));
        rvOrder.setAdapter(mAdapter);
        rvOrder.setLoadingListener(this);
        onRefresh();
        setEmptyResource(rlEmpty, R.drawable.order_empty, "您还没有订单");
    }

    @Override
    @OnClick(R.id.btn_top_left)
    public void onClick(View view) {
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1 whatever was loaded before, and the setData in refresh
        // replaces all pages that were appended.
        havePage = 1;
        mPresenter.getHaveOrder(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), havePage);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested here; havePage goes up only once that page arrives in load,
        // so a retry after an error asks for the same page.
        mPresenter.getHaveOrder(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), havePage + 1);
    }

    @Override
    public void refresh(List list) {
        showContent();
        rlEmpty.setVisibility(View.GONE);
        rvOrder.setVisibility(View.VISIBLE);
        // Load-more is turned back on here because showEmpty switches it off.
        rvOrder.setLoadingMoreEnabled(true);
        rvOrder.refreshComplete();
        mAdapter.setData(list);
    }

    @Override
    public void showError(Object object) {
        // Any presenter error marks the list as having no more pages, which stops further
        // load-more requests.
        rvOrder.setNoMore(true);
        showToast(object.toString());
    }

    @Override
    public void showEmpty() {
        rlEmpty.setVisibility(View.VISIBLE);
        rvOrder.setLoadingMoreEnabled(false);
        rvOrder.refreshComplete();
        mAdapter.clear();
    }

    /**
     * For example, with page 1 shown and havePage at 1, a non-empty page 2 raises havePage to 2
     * and is appended. An empty page 2 leaves havePage at 1 and marks the list as having no more
     * pages.
     */
    @Override
    public void load(List list) {
        if (list.size() > 0) {
            havePage++;
            rvOrder.loadMoreComplete();
            mAdapter.addData(list);
        } else {
            rvOrder.setNoMore(true);
        }
    }

    /**
     * Ends both the refresh and the load-more indicators, since either request may be the one that
     * failed.
     */
    @Override
    public void errorConnect(Exception e) {
        rvOrder.refreshComplete();
        rvOrder.loadMoreComplete();
        showToast(e.getMessage());
    }

    @Override
    public void updateUI(Object object) {

    }

    @Override
    public void cancelSuccess() {

    }
}
