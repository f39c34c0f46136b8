/*
 * Lists company finance products in a RecyclerView with pull-to-refresh, loading them through
 * BaseListPresenter.getProductlist. initData builds the adapter before it creates the presenter
 * and sends the first request, so refresh finds an adapter to fill. The first load, a pull and the
 * retry button all send the same request. refresh stops the spinner and replaces the adapter's
 * data, and showError shows the error's text as a toast.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.ProductlistAdapter;
import com.belberel.b2b.lcz.base.BaseListPresenter;
import com.belberel.b2b.lcz.base.BaseListView;
import com.belberel.b2b.lcz.base.BaseTitleActivity;

import java.util.List;

public class CompanyFinanceActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseListView {


    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.rv_finance)
    RecyclerView rvFinance;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    ProductlistAdapter mAdapter;
    BaseListPresenter mPresenter;

    @Override
    protected void retryClick() {
        mPresenter.getProductlist();
    }

    @Override
    protected void initView() {
        setTitleName("企业理财");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        rvFinance.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ProductlistAdapter(this);
        rvFinance.setAdapter(mAdapter);
        mPresenter = new BaseListPresenter(this);
        mPresenter.getProductlist();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_company_finance;
    }


    @OnClick(R.id.btn_top_left)
    @Override
    public void onClick(View view) {
        // Closes the screen for any click routed here; only the back button is bound to it.
        finish();
    }

    @Override
    public void showEmpty() {
    }

    @Override
    public void onRefresh() {
        mPresenter.getProductlist();
    }

    @Override
    public void refresh(List listBean) {
        // Shows the content and stops the refresh spinner before it replaces the adapter's data
        // with the new list.
        showContent();
        swr.setRefreshing(false);
        mAdapter.setData(listBean);
    }

    @Override
    public void showError(Object error) {
        // error must be non-null, since toString is called on it.
        showToast(error.toString());
    }

    @Override
    public void errorConnect(Exception e) {
    }
}
