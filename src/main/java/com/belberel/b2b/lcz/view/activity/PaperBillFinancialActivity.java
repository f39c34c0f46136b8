/*
 * Lists paper bill assets five at a time, fetched through BillFinancialPresenter, which reports
 * back through refresh, load, showEmpty, showError and errorConnect. Four filter strings (amount,
 * bankType, startDate, orderStatus) go with every query; the filter screen returns new values
 * through onActivityResult, which triggers a page-1 refresh. Pull-to-refresh restarts at page 1
 * with Constant.REFRESH, while load more asks for page + 1 with Constant.MORE and advances page
 * only when rows arrive. Tapping a row opens its image screen, and the financing button leaves for
 * HaveBillActivity.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.PaperBillFinanceAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.BillFinancialBean;
import com.belberel.b2b.lcz.presenter.BillFinancialPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.BillFinanView;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;
import com.belberel.b2b.lcz.widget.recyclerload.OnLoadMoreListener;

import java.util.List;

/**
 * 纸票资产
 */
public class PaperBillFinancialActivity extends BaseTitleActivity implements BillFinanView,
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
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
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;
    @BindView(R.id.tv_bill_number)
    TextView tvBillNumber;
    @BindView(R.id.rv_bill_financial)
    HaoRecyclerView rvBillFinancial;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.btn_rongzi)
    Button btnRongzi;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Request code passed when opening SelectMultiPaperActivity; onActivityResult checks only the
     * result code, not this value.
     */
    public static final int REQUEST = 0x01;
    BillFinancialPresenter mPresenter;
    PaperBillFinanceAdapter mAdapter;
    List<BillFinancialBean.BillDetailInfo> list;
    /**
     * Filter values start empty, are sent with every query and are handed to the filter screen so
     * it can show the current choices.
     */
    private String amount = "";
    private String bankType = "";
    private String startDate = "";
    private String orderStatus = "";
    /**
     * 1-based page index; refresh resets it to 1, a page that load more brings advances it by one.
     */
    private int page;
    Bundle bundle;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bill_financial;
    }

    @Override
    protected void retryClick() {
        // Re-sends the current page as a refresh, so after a failed first load it asks for page 1
        // again with the same filters.
        mPresenter.selectPaperBill(amount, bankType, startDate, orderStatus, page + "", "5", Constant.REFRESH);
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", "筛选票据");
        setTitleName("纸票资产");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bundle = new Bundle();
        page = 1;
        orderStatus = "";
        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        rvBillFinancial.setOnLoadMoreListener(this);
        mPresenter = new BillFinancialPresenter(this);
        mAdapter = new PaperBillFinanceAdapter(this);
        rvBillFinancial.setLayoutManager(new LinearLayoutManager(this));
        rvBillFinancial.setAdapter(mAdapter);
        // The first load uses page 1, page size "5" and Constant.REFRESH, so its result arrives
        // through refresh().
        mPresenter.selectPaperBill(amount, bankType, startDate, orderStatus, page + "", "5", Constant.REFRESH);
        // pull-to-refresh only while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i >= 0) {
                    swr.setEnabled(true);
                } else {
                    swr.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        rvBillFinancial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data, which holds every page appended so
                // far; that row's cInfoId goes to BillImgInfoActivity under the "img" key.
                bundle.clear();
                List<BillFinancialBean.BillDetailInfo> list = mAdapter.getData();
                bundle.putInt("img", list.get(position).getCInfoId());
                openActivity(BillImgInfoActivity.class, bundle);
            }
        });
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.right_view_text, R.id.btn_rongzi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.right_view_text:
                bundle.clear();
                bundle.putString("amount", amount);
                bundle.putString("bankType", bankType);
                bundle.putString("startDate", startDate);
                bundle.putString("orderStatus", orderStatus);
                // The current filters are sent so the filter screen can start from them; its
                // choices come back in onActivityResult.
                openActivityResult(SelectMultiPaperActivity.class, bundle, REQUEST);
                break;
            case R.id.btn_rongzi:
                openActivity(HaveBillActivity.class);
                finish();
                break;
        }
    }

    @Override
    public void refresh(Object data) {
        BillFinancialBean bean = (BillFinancialBean) data;
        // A null bean and an empty detail list both fall to the empty view; otherwise the totals
        // come from the bean and setData replaces the list, dropping rows from earlier pages.
        if (bean != null && bean.getBillDetailInfo().size() != 0) {
            btnRongzi.setVisibility(View.VISIBLE);
            rvBillFinancial.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            tvBillAmount.setText(PreciseComputeUtil.moneyFormat(bean.getTotalAmount() + ""));
            tvBillNumber.setText(String.format(getResources().getString(R.string.bill_numer), bean.getTotalCount()));
            list = bean.getBillDetailInfo();
            mAdapter.setData(list);
        } else {
            showEmpty();
        }
    }

    @Override
    public void load(Object data) {
        BillFinancialBean bean = (BillFinancialBean) data;
        if (bean != null) {
            list = bean.getBillDetailInfo();
            // page advances only when rows arrive: with page 1 shown, load more asks for "2", five
            // rows make page 2 and the next request is "3"; an empty page calls loadMoreEnd and
            // page stays put.
            if (list.size() > 0) {
                page++;
                mAdapter.addData(list);
                rvBillFinancial.loadMoreComplete();
            } else {
                rvBillFinancial.loadMoreEnd();
            }
        }
    }

    @Override
    public void showError(Object errorMsg) {
        showToast(errorMsg.toString());
    }

    @Override
    public void showEmpty() {
        rvBillFinancial.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        tvBillAmount.setText("0.00");
        tvBillNumber.setText(String.format(getResources().getString(R.string.bill_numer), "0"));
    }

    @Override
    public void errorConnect(Exception e) {
        // Ends any pending load-more state so the list can request again after the connection
        // failure.
        rvBillFinancial.loadMoreComplete();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void onRefresh() {
        // Load more is turned off while the list restarts at page 1; the spinner is stopped right
        // after the request is sent rather than when the answer comes.
        rvBillFinancial.setCanloadMore(false);
        page = 1;
        mPresenter.selectPaperBill(amount, bankType, startDate, orderStatus, page + "", "5", Constant.REFRESH);
        swr.setRefreshing(false);
        rvBillFinancial.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        mPresenter.selectPaperBill(amount, bankType, startDate, orderStatus, (page + 1) + "", "5", Constant.MORE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent means the filter screen returned nothing, so the filters and the list
        // stay as they were.
        if (data == null) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                amount = data.getStringExtra("amount");
                bankType = data.getStringExtra("bankType");
                startDate = data.getStringExtra("startDate");
                orderStatus = data.getStringExtra("orderStatus");
                // Shows the refresh spinner for the filter change, then runs the same page-1
                // reload as a pull gesture.
                swr.setRefreshing(true);
                onRefresh();
                break;
        }
    }
}
