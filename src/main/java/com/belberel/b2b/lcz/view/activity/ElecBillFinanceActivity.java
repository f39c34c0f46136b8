/*
 * Shows a paged, filterable list of electronic bills with their total amount and count, loading
 * data through BillFinancialPresenter and getting results back through the BillFinanView
 * callbacks. initData, pull-to-refresh, retry and a returned filter each request page 1 with
 * Constant.REFRESH, and the answer arrives in refresh. Scrolling to the end requests page + 1 with
 * Constant.MORE, and the answer arrives in load. Every request shares the filter fields bankType,
 * expireTime and status, which change only when the filter screen returns RESULT_OK. After a
 * non-empty list is laid out, a guide dialog pointing at the first bill is shown once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.ElecBillFinanceAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.ElecFinanceBean;
import com.belberel.b2b.lcz.presenter.BillFinancialPresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.ScreenUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.view_inter.BillFinanView;
import com.belberel.b2b.lcz.widget.recyclerload.HaoRecyclerView;
import com.belberel.b2b.lcz.widget.recyclerload.OnLoadMoreListener;

public class ElecBillFinanceActivity extends BaseTitleActivity implements BillFinanView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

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
     * Last page loaded; it starts at 1 and every full reload sets it back to 1.
     */
    private int page;
    /**
     * Page size sent with each request.
     */
    private int perPage = 10;
    private String bankType = "";//银行类型
    private String expireTime = "";//到期时间
    /**
     * Default status filter, used until the filter screen returns another value.
     */
    private String status = "available";
    /**
     * Sent with every request; it starts true, becomes false once a filter result has been
     * applied, and is not set back to true here.
     */
    private boolean init = true;
    BillFinancialPresenter mPresenter;
    ElecBillFinanceAdapter mAdapter;
    /**
     * Reused for every launch of the filter screen and cleared before each use, so no stale keys
     * are carried over.
     */
    Bundle bundle;

    @Override
    protected void retryClick() {
        // Retries as a first-page load, so the list starts again from page 1.
        page = 1;
        mPresenter.selectElecBill(bankType, expireTime, status, page, perPage, init, Constant.REFRESH);
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", "筛选票据");
        setTitleName("电票资产");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        bundle = new Bundle();
        page = 1;
        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        // The financing button is hidden on this screen.
        btnRongzi.setVisibility(View.GONE);
        rvBillFinancial.setOnLoadMoreListener(this);

        mPresenter = new BillFinancialPresenter(this);
        mAdapter = new ElecBillFinanceAdapter(this);
        rvBillFinancial.setLayoutManager(new LinearLayoutManager(this));
        rvBillFinancial.setAdapter(mAdapter);
        // Requests the first page with the default filters; the result comes back in refresh, or
        // on failure in showError or errorConnect.
        mPresenter.selectElecBill(bankType, expireTime, status, page, perPage, init, Constant.REFRESH);

        // Pull-to-refresh is enabled only while verticalOffset is 0 or more, which means the app
        // bar is fully expanded. Any collapse gives a negative offset and disables it, so a
        // downward drag first reopens the app bar instead of reloading.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
                if (verticalOffset >= 0) {
                    swr.setEnabled(true);
                } else {
                    swr.setEnabled(false);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.btn_top_left, R.id.right_view_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.right_view_text:
                // Passes the current filters to SelectMultiElecActivity so it can show them; its
                // answer comes back in onActivityResult.
                bundle.clear();
                bundle.putString("bankType", bankType);
                bundle.putString("expireTime", expireTime);
                bundle.putString("status", status);
                openActivityResult(SelectMultiElecActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off on the list while page 1 is reloaded.
        rvBillFinancial.setCanloadMore(false);
        page = 1;
        mPresenter.selectElecBill(bankType, expireTime, status, page, perPage, init, Constant.REFRESH);
    }

    @Override
    public void onLoadMore() {
        // The next page is requested here; page itself advances only once that page arrives.
        mPresenter.selectElecBill(bankType, expireTime, status, page + 1, perPage, init, Constant.MORE);
    }

    @Override
    public void refresh(Object result) {
        // Both the swipe spinner and the list's own refresh state are stopped first, for empty and
        // non-empty results alike.
        swr.setRefreshing(false);
        rvBillFinancial.refreshComplete();
        ElecFinanceBean bean = (ElecFinanceBean) result;
        // Emptiness is judged by getCount, while the number shown comes from getTotalCount; a null
        // bean counts as empty.
        if (bean == null || bean.getCount() == 0) {
            showEmpty();
        } else {
            rvBillFinancial.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            tvBillAmount.setText(PreciseComputeUtil.moneyFormat(bean.getAmount() + ""));
            tvBillNumber.setText(String.format(getResources().getString(R.string.bill_numer), bean.getTotalCount() + ""));
            // setData replaces the list, so a refresh never appends to pages loaded before.
            mAdapter.setData(bean.getList());
        }
        // The guide needs the first row to exist on screen, so it waits for a layout pass. The
        // preference check stops it after the first showing, because showGuide stores true under
        // the same key; a new listener is added on every refresh, and each one runs this check.
        rvBillFinancial.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (SharedPrefsUtil.getValue("guide", "elecbill_finance", false))
                    return;
                if (mAdapter.getItemCount() > 0)
                    showGuide();
            }
        });
    }

    private void showGuide() {
        // Takes the first child currently attached to the list, so the guide points at whichever
        // row is at the top; getLocationOnScreen gives that row's absolute x and y.
        TextView itemLink = (TextView) rvBillFinancial.getChildAt(0).findViewById(R.id.tv_bill_code);
        int[] location = new int[2];
        itemLink.getLocationOnScreen(location);

        final Dialog dialog = new Dialog(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        ImageView im_Guide = new ImageView(this);
        im_Guide.setImageResource(R.drawable.elec_finance_guide);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = location[0];
        // The image sits one text height below the bill code: with the code at (40, 600) and a
        // text size of 42 px, the margins become left 40 and top 642.
        lp.topMargin = (int) (location[1] + itemLink.getTextSize());
        im_Guide.setLayoutParams(lp);
        linearLayout.addView(im_Guide);

        TextView nextStep = new TextView(this);
        LinearLayout.LayoutParams textParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // dip2px converts density-independent values, so the button spacing scales with screen
        // density.
        textParms.setMargins(ScreenUtil.dip2px(this, 50), ScreenUtil.dip2px(this, 24), 0, 0);
        nextStep.setLayoutParams(textParms);
        nextStep.setBackgroundResource(R.drawable.btn_guide);
        nextStep.setTextColor(getResources().getColor(R.color.white));
        nextStep.setTextSize(16);
        nextStep.setText("试一下");
        nextStep.setPadding(ScreenUtil.dip2px(this, 24), ScreenUtil.dip2px(this, 5), ScreenUtil.dip2px(this, 24), ScreenUtil.dip2px(this, 5));
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        linearLayout.addView(nextStep);

        dialog.setContentView(linearLayout);
        Window window = dialog.getWindow();
        // A full-screen window with a transparent background lets the margins above act as screen
        // offsets over the visible list.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Stored right after the dialog is shown, so the guide is not offered again however the
        // dialog is closed.
        SharedPrefsUtil.putValue("guide", "elecbill_finance", true);
    }

    @Override
    public void load(Object result) {
        ElecFinanceBean bean = (ElecFinanceBean) result;
        if (bean != null){
            // page advances whenever a bean arrives, even when its list is empty, so the next
            // onLoadMore asks for the page after it.
            page++;
            // An empty page ends loading through loadMoreEnd; a non-empty page is appended and
            // load-more stays available.
            if (bean.getList().size() > 0){
                mAdapter.addData(bean.getList());
                rvBillFinancial.loadMoreComplete();
            }else {
                rvBillFinancial.loadMoreEnd();
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bill_financial;
    }

    @Override
    public void showError(Object errorMsg) {
        // Every spinner is stopped because the failed request may have been a refresh or a
        // load-more.
        swr.setRefreshing(false);
        rvBillFinancial.refreshComplete();
        rvBillFinancial.loadMoreComplete();
        showToast(errorMsg.toString());
    }

    /**
     * refresh also calls this when a result is empty; it hides the list and sets the totals to
     * zero.
     */
    @Override
    public void showEmpty() {
        rvBillFinancial.setVisibility(View.GONE);
        llEmpty.setVisibility(View.VISIBLE);
        tvBillAmount.setText("0.00");
        tvBillNumber.setText(String.format(getResources().getString(R.string.bill_numer), "0"));
    }

    @Override
    public void errorConnect(Exception e) {
        swr.setRefreshing(false);
        rvBillFinancial.refreshComplete();
        rvBillFinancial.loadMoreComplete();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent means the filter screen closed without a result, so the current filters
        // stay.
        if (data == null)
            return;
        if (resultCode == RESULT_OK) {
            bankType = data.getStringExtra("bankType");
            expireTime = data.getStringExtra("expireTime");
            status = data.getStringExtra("status");
            init = false;
            // setRefreshing(true) only shows the spinner and does not call onRefresh, so the
            // reload is started explicitly after scrolling back to the top.
            swr.setRefreshing(true);
            rvBillFinancial.scrollToPosition(0);
            onRefresh();
        }
    }
}
