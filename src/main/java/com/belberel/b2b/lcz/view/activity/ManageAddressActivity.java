/*
 * Shows the user's saved addresses in a pull-to-refresh list that pages in more entries as the
 * user scrolls. Every reload goes through onRefresh, which resets page to 1 and asks
 * ManaAddrPresenter for that page. The presenter answers through refresh for a first page and
 * through load for later pages, and those callbacks switch between the list and the empty-state
 * panel. Setting a default or deleting an entry in the adapter, and coming back to this screen,
 * all start the same reload and scroll back to the top.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.ManageAddrAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.presenter.ManaAddrPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.view.view_inter.ManaAddrView;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;
import com.belberel.b2b.lcz.widget.recyclerload.OnLoadMoreListener;

import java.util.List;

public class ManageAddressActivity extends BaseTitleActivity implements ManaAddrView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.rv_manage_address)
    HaoRecyclerView rvManageAddress;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmptyContent;

    @BindView(R.id.ll_add_address)
    LinearLayout llAddAddress;

    ManageAddrAdapter mAdapter;
    ManaAddrPresenter mPresenter;

    /**
     * Last page number shown. It is set to 1 on every refresh and raised by one for each non-empty
     * page handed to load, so a load-more request always asks for page + 1.
     */
    private int page;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_manage_address;
    }

    // request codes passed to the presenter: 200 for a refresh, 201 for loading more
    @Override
    protected void retryClick() {
        // Retries with the current page number under the same refresh code that onRefresh uses.
        mPresenter.getAddress(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), page + "", Constant.REFRESH);
    }

    @Override
    protected void initView() {
        setTitleName("地址管理");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        swr.setColorSchemeResources(R.color.main_color);
        rvManageAddress.setLayoutManager(new LinearLayoutManager(this));
        // The presenter and adapter are created here, ahead of the onRefresh call at the end of
        // this method, which needs both.
        mPresenter = new ManaAddrPresenter(this);
        mAdapter = new ManageAddrAdapter(this);
        rvManageAddress.setAdapter(mAdapter);

        swr.setOnRefreshListener(this);
        rvManageAddress.setOnLoadMoreListener(this);

        // The empty-state panel's image and message are set only once, here. After this, refresh
        // only toggles the panel's visibility.
        ImageView ivEmpty = (ImageView) rlEmptyContent.findViewById(R.id.iv_empty);
        TextView tvEmptyNotify = (TextView) rlEmptyContent.findViewById(R.id.tv_empty_notify);
        ivEmpty.setImageResource(R.drawable.address_empty);
        tvEmptyNotify.setText("您还没有添加地址");
        onRefresh();

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The listeners are attached on every start. Each reloads page 1 after the adapter reports
        // a change and scrolls to the top, so the refreshed first page is what the user sees.
        mAdapter.setOnDefaultListener(new ManageAddrAdapter.OnDefaultListener() {
            @Override
            public void onDefault() {
                onRefresh();
                rvManageAddress.scrollToPosition(0);
            }
        });

        mAdapter.setOnDeleteListener(new ManageAddrAdapter.OnDeleteListener() {
            @Override
            public void onDelete() {
                onRefresh();
                rvManageAddress.scrollToPosition(0);
            }
        });
    }

    @OnClick({R.id.btn_top_left, R.id.ll_add_address})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;

            case R.id.ll_add_address:
                // With no addresses yet, AddAddressActivity is opened for a result and is given
                // Constant.ADD_ADDRESS in the "address" extra. Otherwise it is opened plainly. In
                // both cases onRestart reloads the list when the user comes back.
                if (mAdapter.getData().size() == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("address", Constant.ADD_ADDRESS);
                    openActivityResult(AddAddressActivity.class, bundle);
                }else{
                    openActivity(AddAddressActivity.class);
                }
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads whenever the activity returns from being stopped, for example after an address
        // is added, so changes made on another screen appear here.
        onRefresh();
        rvManageAddress.scrollToPosition(0);
    }

    @Override
    public void refresh(List data) {
        // A non-empty first page replaces the adapter's data. An empty one clears the adapter and
        // shows the empty panel instead. Only the non-empty branch calls showContent.
        if (data.size() > 0) {
            showContent();
            mAdapter.setData(data);
            rvManageAddress.setVisibility(View.VISIBLE);
            rlEmptyContent.setVisibility(View.GONE);
        } else {
            mAdapter.clear();
            rvManageAddress.setVisibility(View.GONE);
            rlEmptyContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void load(List data) {
        // Example: after a refresh, page is 1. A non-empty result for page 2 sets page to 2 and
        // appends the entries. An empty result ends loading through loadMoreEnd and leaves page
        // unchanged.
        if (data.size() > 0) {
            page++;
            mAdapter.addData(data);
            rvManageAddress.loadMoreComplete();
        } else {
            rvManageAddress.loadMoreEnd();
        }
    }

    @Override
    public void delete(String message) {

    }

    @Override
    public void setDefault(String message) {

    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void errorConnect(Exception error) {
        // Ends the load-more state before telling the user that the connection failed.
        rvManageAddress.loadMoreComplete();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void onRefresh() {
        // Load-more is turned off and page is reset to 1 before the request. The refresh
        // indicators are cleared as soon as the request starts, not when its answer arrives.
        rvManageAddress.setCanloadMore(false);
        page = 1;
        mPresenter.getAddress(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), page + "", Constant.REFRESH);
        rvManageAddress.refreshComplete();
        swr.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        // The request is posted on the list's message queue to run one second later. It asks for
        // page + 1 under the load-more code.
        rvManageAddress.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page goes up only once the next page arrives in load, so a failed page is
                // asked for again.
                mPresenter.getAddress(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), (page + 1) + "", Constant.MORE);
            }
        }, 1000);
    }

}
