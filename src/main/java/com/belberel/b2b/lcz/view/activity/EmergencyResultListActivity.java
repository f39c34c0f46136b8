/*
 * Shows the bills matched by one emergency request as a paged list under a summary header.
 * initData reads the EmergencyBean extra, builds the header and asks BillEmergencyPresenter for
 * page 1. The presenter answers through updateUI, showError or errorConnect. Pull-to-refresh
 * resets page to 1 and replaces the adapter's data. Load-more advances page and appends to it, and
 * the isLoad flag, set just before each request, tells updateUI and showError which of the two is
 * in flight.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.BillAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.BillInfoBean;
import com.belberel.b2b.lcz.model.EmergencyBean;
import com.belberel.b2b.lcz.model.ErrorBean;
import com.belberel.b2b.lcz.presenter.BillEmergencyPresenter;
import com.belberel.b2b.lcz.utils.Configure;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;
import com.belberel.b2b.lcz.widget.BankTypeGroup;

public class EmergencyResultListActivity extends BaseTitleActivity implements UIShowView,XRecyclerView.LoadingListener {

    @BindView(R.id.emergency_list)
    XRecyclerView mRecycleListView;
    @BindView(R.id.root)
    LinearLayout root;
    private EmergencyBean bean;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private String requestId;
    private int page = 1;
    /**
     * The page size is held as a string because queryBillResultEmergency takes string arguments;
     * page is turned into one with page+"" at each call.
     */
    private String perPage = "10";
    private  BillAdapter mBillAdapter;
    /**
     * True when the request in flight is a load-more; updateUI then appends instead of replacing,
     * and showError steps page back.
     */
    private boolean isLoad = false;
    private int listTotalPages;

    BillEmergencyPresenter mPresenter;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bill_em_resultlist;
    }

    @Override
    protected void retryClick() {
        // Re-sends the current page. errorConnect does not roll page back, so a retry after a
        // failed load-more asks for the same advanced page, and because isLoad is still true,
        // updateUI appends it.
        mPresenter.queryBillResultEmergency(page+"",perPage,requestId);
    }

    @Override
    protected void initView() {
        setTitleName("江湖救急详情");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The dialog stays up until one of updateUI, showError or errorConnect calls
        // dismissDialog.
        progressDialog.show();
        mRecycleListView.setLayoutManager(new LinearLayoutManager(this));
        mBillAdapter = new BillAdapter(this);
        mRecycleListView.setAdapter(mBillAdapter);
        mRecycleListView.setLoadingListener(this);
        //init mPresenter
        mPresenter = new BillEmergencyPresenter(this);
        //header
        Object ll = getIntent().getSerializableExtra("emergencyBean");
        // Without the extra, requestId stays null and no header is added, but the query below is
        // still sent.
        if (ll!=null){
            bean = (EmergencyBean) ll;
            requestId = bean.getId()+"";
            initHeader(bean);
        }

        mPresenter.queryBillResultEmergency(page+"",perPage,requestId);
    }

    /**
     * Inflates the header against root only for layout params (attachToRoot false) and adds it as
     * a list header, so it scrolls with the bills.
     */
    private void initHeader(EmergencyBean bean) {
        //init header
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_emergency_info,root,false);
        TextView tvType = (TextView) headerView.findViewById(R.id.tv_billtype);
        TextView tvDesc = (TextView) headerView.findViewById(R.id.tv_bill_desc);
        TextView tvMoney = (TextView) headerView.findViewById(R.id.tv_bill_money);
        TextView tvDate = (TextView) headerView.findViewById(R.id.tv_duedate);
        TextView tvDays = (TextView) headerView.findViewById(R.id.tv_enddays);
        BankTypeGroup tglBankType = (BankTypeGroup) headerView.findViewById(R.id.bill_banktype);

        // The first argument to Configure.initEmergencyBankType picks which condition set is
        // formatted: 3 for bill type, 2 for end days and 1 for bank types.
        tvType.setText(Configure.initEmergencyBankType(3, bean.getBillTypeCondition()));
        tvDesc.setText("已找到"+bean.getCount()+"张");
        tvMoney.setText(bean.getMinBillAmount()+"-"+bean.getMaxBillAmount()+"万");
        // requestEndTime is a string parsed as a long for DateUtils.long2Str; a null or
        // non-numeric value throws NumberFormatException inside initData.
        tvDate.setText(DateUtils.long2Str(Long.parseLong(bean.getRequestEndTime())));
        tvDays.setText(Configure.initEmergencyBankType(2, bean.getBillEndConditions()));
        tglBankType.initGroup(Configure.initEmergencyBankType(1,bean.getBankTypeConditions()));

        mRecycleListView.addHeaderView(headerView);
    }

    @Override
    @OnClick(R.id.btn_top_left)
    public void onClick(View view) {
        if (view.getId() == R.id.btn_top_left) {
            //finish
            finish();
        }
    }

    @Override
    public void updateUI(Object obj) {
        // Both the refresh and load-more indicators are stopped, whichever gesture started the
        // request.
        showContent();
        dismissDialog();
        mRecycleListView.refreshComplete();
        mRecycleListView.loadMoreComplete();
        BillInfoBean bill = (BillInfoBean) obj;
        // When a page comes back with no items, the whole list, header included, is hidden and the
        // empty view is shown, even during a load-more.
        if (bill.getContent()!=null&&bill.getContent().size()>0){
            mRecycleListView.setVisibility(View.VISIBLE);
            rlEmpty.setVisibility(View.GONE);
            listTotalPages = bill.getTotalPage();
            if (isLoad){
                mBillAdapter.addData(bill.getContent());
            }else{
                mBillAdapter.setData(bill.getContent());
            }
            // Load-more is switched off only when page equals the server's total. For example,
            // with totalPage 3, page 1 or 2 keeps it on, and page 3 turns it off.
            if (bill.getTotalPage() == page){
                mRecycleListView.setPullRefreshEnabled(true);
                mRecycleListView.setLoadingMoreEnabled(false);
            }else{
                mRecycleListView.setPullRefreshEnabled(true);
                mRecycleListView.setLoadingMoreEnabled(true);
            }

        }else {
            mRecycleListView.setVisibility(View.GONE);
            rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(Object error) {
        dismissDialog();
        mRecycleListView.loadMoreComplete();
        // Undoes the increment made in onLoadMore, so the next load-more asks for the same page
        // again.
        if (isLoad){
            page--;
        }
        ErrorBean error1 = (ErrorBean) error;
        showToast(error1.getMsg());
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        mRecycleListView.loadMoreComplete();
        // Shows the retry view, whose click lands in retryClick.
        showRetry();
    }

    @Override
    public void onRefresh() {
        // The request is posted 1000 ms later, and page and isLoad change inside the runnable, so
        // they change only when the request is actually sent.
        mRecycleListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                isLoad = false;
                mPresenter.queryBillResultEmergency(page+"",perPage,requestId);
            }
        },1000);
    }

    @Override
    public void onLoadMore() {
        mRecycleListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Page is advanced before the response arrives; showError rolls it back if the
                // request fails.
                page ++ ;
                isLoad = true;
                mPresenter.queryBillResultEmergency(page+"",perPage,requestId);
            }
        },1000);
    }
}
