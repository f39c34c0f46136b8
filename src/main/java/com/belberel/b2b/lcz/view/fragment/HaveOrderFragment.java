/*
 * Paged list of the user's paper-bill financing orders. Each request calls
 * OrderPresenter.getHaveOrder with the saved user id, token and the page in havePage. The
 * presenter answers through the OrderManageViewInter callbacks: refresh replaces the adapter data,
 * load appends a page, showEmpty shows the placeholder, and showError and errorConnect roll the
 * page back. initData, retryClick and onRefresh reset havePage to 1, onLoadMore raises it, and
 * failures past page 1 lower it.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.HaveOrderAdapter;
import com.belberel.b2b.lcz.base.BaseWorkFragment;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.presenter.OrderPresenter;
import com.belberel.b2b.lcz.view.view_inter.OrderManageViewInter;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;
import com.belberel.b2b.lcz.widget.recyclerload.OnLoadMoreListener;

import java.util.List;

public class HaveOrderFragment extends BaseWorkFragment implements
        OrderManageViewInter, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.rv_order)
    HaoRecyclerView    rvOrder;
    @BindView(R.id.rl_empty)
    RelativeLayout     rlEmpty;

    private HaveOrderAdapter mAdapter;
    private OrderPresenter   mPresenter;
    /**
     * The page number of the latest request, counting from 1.
     */
    private int              havePage;

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_order_manage;
    }

    @Override
    protected void retryClick() {
        // A retry always restarts from the first page.
        havePage = 1;
        mPresenter.getHaveOrder(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), havePage);
    }

    @Override
    public void initData() {
        setTitleName("纸票融资订单");
        mAdapter = new HaveOrderAdapter(getContext());
        mPresenter = new OrderPresenter(this);

        swr.setColorSchemeResources(R.color.main_color);
        rvOrder.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrder.setAdapter(mAdapter);

        swr.setOnRefreshListener(this);
        rvOrder.setOnLoadMoreListener(this);

        havePage = 1;
        mPresenter.getHaveOrder(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), havePage);

        setEmptyResource(rlEmpty, R.drawable.order_empty, "您还没有订单");
    }

    @OnClick({R.id.btn_top_left})
    public void onClick(View view) {
        getActivity().finish();
    }

    @Override
    public void updateUI(Object mdata) {

    }

    @Override
    public void showEmpty() {
        swr.setRefreshing(false);
        rlEmpty.setVisibility(View.VISIBLE);
        rvOrder.setVisibility(View.GONE);
    }

    @Override
    public void load(List mdata) {
        // An empty page ends load-more, and havePage keeps the empty page's number. Example: page
        // 3 returns 0 items, so loadMoreEnd is called and havePage stays 3.
        if (mdata.size() > 0) {
            rvOrder.loadMoreComplete();
            mAdapter.addData(mdata);
        } else rvOrder.loadMoreEnd();
    }

    @Override
    public void refresh(List mdata) {
        // Hides the empty placeholder and shows the list again, in case an earlier showEmpty
        // swapped them.
        showContent();
        rlEmpty.setVisibility(View.GONE);
        rvOrder.setVisibility(View.VISIBLE);
        swr.setRefreshing(false);
        rvOrder.refreshComplete();
        mAdapter.setData(mdata);
    }

    @Override
    public void showError(Object emg) {
        swr.setRefreshing(false);
        // Rolls back a failed load-more page before the toast shows the error text.
        endFailedLoadMore();
        showToast(emg.toString());
    }

    @Override
    public void cancelSuccess() {
    }

    @Override
    public void errorConnect(Exception e) {
        // Unlike showError, this shows no toast and leaves the refresh indicator as it is.
        endFailedLoadMore();
    }

    private void endFailedLoadMore() {
        // A failed page request is asked for again on the next load-more.
        if (havePage > 1) {
            // Example: load-more for page 3 fails, so havePage returns to 2 and the next
            // onLoadMore asks for 3. A failure on page 1 changes nothing.
            havePage--;
            rvOrder.loadMoreComplete();
        }
    }

    @Override
    public void onRefresh() {
        havePage = 1;
        // Load-more is switched off while the first page reloads.
        rvOrder.setCanloadMore(false);
        mPresenter.getHaveOrder(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), havePage);
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and the failure callbacks lower it again.
        havePage ++;
        mPresenter.getHaveOrder(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), havePage);
    }
}
