/*
 * Shows a paged list of the signed-in user's credit entries and keeps one page counter in step
 * with the requests sent to CreditPresenter. Each request carries the user id, the token, a page
 * number and a REFRESH or MORE mode. Results come back through refresh, which replaces the list,
 * or through load, which appends to it. Pull-to-refresh sets the counter back to 1, scrolling to
 * the end raises it, and a failed load-more lowers it again so the same page is asked for next
 * time.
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
import com.belberel.b2b.lcz.adapter.CreditAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.presenter.CreditPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.view.view_inter.UIListMoreView;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;
import com.belberel.b2b.lcz.widget.recyclerload.OnLoadMoreListener;

import java.util.List;

/**
 * 功能：积分明细
 */
public class CreditDetailActivity extends BaseTitleActivity implements UIListMoreView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.rv_credit)
    HaoRecyclerView rvCredit;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;
    @BindView(R.id.tv_empty_notify)
    TextView tvEmptyNotify;

    CreditPresenter mPresenter;
    CreditAdapter mAdapter;

    /**
     * Page number of the last request, starting at 1. For example, if a request for page 3 fails,
     * errorConnect brings this back to 2, so the next scroll asks for page 3 again.
     */
    private int page;//页数

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_credit_detail;
    }

    @Override
    protected void initView() {
        setTitleName("积分明细");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        swr.setColorSchemeResources(R.color.main_color);
        mPresenter = new CreditPresenter(this);
        rvCredit.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CreditAdapter(this);
        rvCredit.setAdapter(mAdapter);

        tvEmptyNotify.setText("暂时没有积分明细");
        ivEmpty.setImageResource(R.drawable.credit_empty);
        swr.setOnRefreshListener(this);
        rvCredit.setOnLoadMoreListener(this);

        page = 1;
        // The first load asks for page 1 in REFRESH mode, so its result is expected through
        // refresh rather than load.
        mPresenter.getDetail(UserInfoSaver.getUserId(),UserInfoSaver.getToken(),page,Constant.REFRESH);
    }

    @Override
    @OnClick(R.id.btn_top_left)
    public void onClick(View v) {
        finish();
    }

    @Override
    protected void retryClick() {
        // A retry reuses the current page but in REFRESH mode, so whatever comes back replaces the
        // list rather than extending it.
        mPresenter.getDetail(UserInfoSaver.getUserId(),UserInfoSaver.getToken(),page,Constant.REFRESH);
    }

    @Override
    public void updateUI(Object obj) {

    }

    /**
     * A non-empty list replaces the adapter contents and shows the list. A null or empty list
     * hides the list and shows the empty panel that initData filled in.
     */
    @Override
    public void refresh(List list) {
        if(list != null && list.size()>0){
            showContent();
            mAdapter.setData(list);
            rlEmpty.setVisibility(View.GONE);
            rvCredit.setVisibility(View.VISIBLE);
        }else{
            rlEmpty.setVisibility(View.VISIBLE);
            rvCredit.setVisibility(View.GONE);
        }

    }

    /**
     * Appends a further page. A non-empty page ends the load-more indicator so another load can
     * start, an empty page marks the end of the data, and null changes nothing.
     */
    @Override
    public void load(List list) {
        if(list != null){
            if (list.size() > 0) {
                mAdapter.addData(list);
                rvCredit.loadMoreComplete();
            } else {
                rvCredit.loadMoreEnd();
            }
        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void errorConnect(Exception e) {
        // Only a load-more failure (page above 1) rolls the counter back and stops the indicator.
        // A failure on page 1 leaves the page and the views as they are.
        if (page > 1) {
            page--;
            rvCredit.loadMoreComplete();
        }
    }

    @Override
    public void showError(Object o) {
        showToast(o.toString());
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off before the delayed reset starts, so a scroll cannot raise the
        // page while the refresh is waiting.
        rvCredit.setCanloadMore(false);
        // After one second the counter is set back to 1 and page 1 is requested again. Both
        // refresh indicators are stopped as soon as the request is issued, not when its data
        // arrives.
        rvCredit.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.getDetail(UserInfoSaver.getUserId(),UserInfoSaver.getToken(),page,Constant.REFRESH);
                rvCredit.refreshComplete();
                swr.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        rvCredit.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The pre-increment raises the counter before the call. From page 1 this requests
                // page 2 in MORE mode, and the reply reaches load.
                mPresenter.getDetail(UserInfoSaver.getUserId(),UserInfoSaver.getToken(),++page,Constant.MORE);
            }
        }, 1000);
    }
}
