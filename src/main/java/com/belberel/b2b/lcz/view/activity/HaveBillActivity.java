/*
 * Lists paper bills fetched by RongziPresenter and lets the user tick them one by one or all at
 * once. The ticked bills are totalled in the bottom bar and then handed to the financing
 * confirmation screen. Every fetch path calls getBill with the saved user id and token: the first
 * load, retry, pull-to-refresh and a local RERESH_ACTION broadcast. getData and refreshData
 * flatten each BillListBean's details into the shared list. list and checkList hold the same bean
 * objects, and their isChecked flag is what updateBottom, addIds and the adapter read. Any
 * selection change must therefore update the flag, checkList and the bottom totals together.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.FinanceAdapter;
import com.belberel.b2b.lcz.adapter.RecyclerAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BillListBean;
import com.belberel.b2b.lcz.presenter.RongziPresenter;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.RongziView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class HaveBillActivity extends BaseTitleActivity implements RongziView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Broadcasting this action through LocalBroadcastManager makes the registered receiver fetch
     * the bills again.
     */
    public static final String RERESH_ACTION = "com.belberel.b2b.lcz.havebill.refesh";
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.bills_money)
    TextView billsMoney;
    @BindView(R.id.bills_num)
    TextView billsNum;
    @BindView(R.id.bills_pays)
    TextView billsPays;
    @BindView(R.id.bills_pays_notax)
    TextView billsPaysNotax;
    @BindView(R.id.btn_shoppingde)
    Button btnShoppingde;
    @BindView(R.id.rv_havebill)
    RecyclerView rvHavebill;
    @BindView(R.id.rl_have)
    RelativeLayout rlHave;
    @BindView(R.id.btn_rongzi)
    Button btnRongzi;
    @BindView(R.id.ll_none)
    LinearLayout llNone;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;

    /**
     * Number of ticked bills found by the last updateBottom pass; rongziNow passes it on as
     * "number".
     */
    private int billNum;
    /**
     * noTaxMoney and taxMoney hold the formatted totals last shown in the bottom bar, each with a
     * decimal point; raiseType is assigned in rongziNow.
     */
    private String ids, raiseType, noTaxMoney, taxMoney;
    Bundle bundle;
    /**
     * Flattened bill details shown by the adapter; checkList holds the ticked subset as the same
     * objects.
     */
    List<BillListBean.BillDetailBean> list = new ArrayList<>();
    List<BillListBean.BillDetailBean> checkList = new ArrayList<>();
    RecyclerAdapter mAdapter;
    FinanceAdapter mFinanceAdapter;
    View view;
    RongziPresenter mPresenter;
    //广播接收器
    private BroadcastReceiver myReceiverRefresh = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mPresenter.getBill(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
        }
    };

    @Override
    protected void retryClick() {
        mPresenter.getBill(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
    }

    @Override
    protected void initView() {

        setTitleStyle("返回", "");
        setTitleName("纸票融资");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        IntentFilter filter = new IntentFilter();
        filter.addAction(RERESH_ACTION);
        // Registered here and unregistered in onDestroy, so a refresh broadcast is handled only
        // while this activity exists.
        LocalBroadcastManager.getInstance(this).registerReceiver(myReceiverRefresh, filter);

        bundle = new Bundle();
        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        mPresenter = new RongziPresenter(this);
        mFinanceAdapter = new FinanceAdapter(this);
        mAdapter = new RecyclerAdapter(mFinanceAdapter);
        rvHavebill.setLayoutManager(new LinearLayoutManager(this));
        rvHavebill.setAdapter(mAdapter);
        progressDialog.show();
        mPresenter.getBill(UserInfoSaver.getUserId(), UserInfoSaver.getToken());

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapter adapter, RecyclerView.ViewHolder holder, int position) {
                // The shared bundle is cleared first so extras from an earlier navigation are not
                // carried along.
                bundle.clear();
                bundle.putInt("img", list.get(position).getCInfoId());
                openActivity(BillImgInfoActivity.class, bundle);
            }
        });

        //全选
        checkboxAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when the click arrives, so its new state decides
                // whether to tick all bills or clear them all.
                boolean check = checkboxAll.isChecked();
                selectAll(check);
            }
        });

        mFinanceAdapter.setOnCheckListener(new FinanceAdapter.OnCheckListener() {
            @Override
            public void onChecked(BillListBean.BillDetailBean bean) {

                // A row reports its own toggle here after flipping isChecked, and checkList is
                // updated to mirror that flag.
                if (bean.isChecked)
                    checkList.add(bean);
                else
                    checkList.remove(bean);

                // The select-all box follows the count. With 3 bills, ticking the third makes 3 ==
                // 3 and checks the box; unticking any one of them clears it.
                if (checkList.size() == list.size())
                    checkboxAll.setChecked(true);
                else
                    checkboxAll.setChecked(false);

                updateBottom();

            }
        });
    }


    /**
     * Sets isChecked on every bill, rebuilds checkList to match and syncs the box. It then redraws
     * all rows and recomputes the totals.
     */
    private void selectAll(boolean isAllCheck) {
        if (list != null) {
            if (isAllCheck) {
                for (BillListBean.BillDetailBean temp : list) {
                    temp.isChecked = true;
                }
                checkList.clear();
                checkList.addAll(list);
            } else {
                for (BillListBean.BillDetailBean temp : list) {
                    temp.isChecked = false;
                }
                checkList.clear();
            }
            checkboxAll.setChecked(isAllCheck);
        }
        mAdapter.notifyDataSetChanged();

        updateBottom();

    }

    //底部的金额刷新
    private void updateBottom() {

        // Totals are rebuilt from zero on every call by scanning list for ticked bills, so they
        // stay correct however the selection changed.
        billNum = 0;
        BigDecimal totalMoney = new BigDecimal(0);
        BigDecimal notaxMoney = new BigDecimal(0);
        BigDecimal taxMoney = new BigDecimal(0);

        for (BillListBean.BillDetailBean temp : list) {
            if (temp.isChecked) {
                billNum++;
                totalMoney = totalMoney.add(temp.getBillMoney());
                // For example, an mdPrice of 10000 with an adjustment of 50 and a flaw of 30 adds
                // 10000 - 80 = 9920 to the no-tax total. With an invoice amount of 2000, the same
                // bill adds 9920 - 2000 = 7920 to taxMoney.
                notaxMoney = notaxMoney.add(temp.getMdPrice().subtract(new BigDecimal(temp.getAdjustment() + temp.getFlaw())));  //单张票据期出金额(未减利息)-价格调整-瑕疵=不含税
                taxMoney = taxMoney.add(temp.getMdPrice().subtract(new BigDecimal(temp.getAdjustment() + temp.getFlaw())).subtract(temp.getMdInvoiceAmount()));//不含税 - 发票开具金额
            }
        }


        billsNum.setText(billNum + "张");
        billsMoney.setText(PreciseComputeUtil.moneyFormat("" + totalMoney));
        noTaxMoney = PreciseComputeUtil.moneyFormat("" + notaxMoney);
        // An amount that comes back without a decimal point gets ".00" appended, so "9920" becomes
        // "9920.00".
        if (noTaxMoney.indexOf(".") == -1) {
            noTaxMoney += ".00";
        }
        billsPaysNotax.setText(noTaxMoney);

        this.taxMoney = PreciseComputeUtil.moneyFormat("" + taxMoney);
        if (!this.taxMoney.contains("."))
            this.taxMoney += ".00";

        billsPays.setText(this.taxMoney);
    }


    @Override
    @OnClick({R.id.btn_rongzi, R.id.btn_shoppingde, R.id.btn_top_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_rongzi:
                bundle.clear();
                openActivity(ZhinengQuoteActivity.class, bundle);
                break;
            case R.id.btn_shoppingde:
                rongziNow();
                break;

            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    /**
     * Packs the ticked bills into the bundle for ConfirmRongziActivity, using the count and totals
     * from the last updateBottom. If no bill is ticked, addIds throws, and the catch shows the "no
     * bill selected" toast instead of opening the screen.
     */
    private void rongziNow() {
        try {
            ids = addIds();
            raiseType = "" + list.get(0).type;
            bundle.clear();
            bundle.putString("ids", ids);
            bundle.putString("raiseType", "0");
            bundle.putString("number", String.valueOf(billNum));
            // The total is read back from the on-screen text, so it is whatever updateBottom last
            // displayed.
            bundle.putString("money", billsMoney.getText().toString());
            bundle.putString("actual", taxMoney);
            bundle.putString("notax", noTaxMoney);
            openActivity(ConfirmRongziActivity.class, bundle);
        } catch (Exception e) {
            showToast("还没有选中票据");
        }
    }

    /**
     * Joins the ids of the ticked bills with commas and strips the trailing comma, so ids 12 and
     * 15 give "12,15". With none ticked, substring(0, -1) throws StringIndexOutOfBoundsException,
     * which rongziNow catches.
     */
    public String addIds() {
        String ids = "";
        for (BillListBean.BillDetailBean temp : list) {
            if (temp.isChecked) {
                ids += temp.getCInfoId() + ",";
            }
        }
        ids = ids.substring(0, ids.length() - 1);
        return ids;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_havebill;
    }

    @Override
    public void getData(List result) {
        if (result.size() > 0) {
            showContent();
            showData(result);
        } else {
            showEmpty();
        }
    }

    /**
     * Replaces list with the details of every BillListBean in result, then clears all ticks. This
     * also resets checkList, the select-all box and the totals for the new data.
     */
    private void showData(List<?> result) {
        dismissDialog();
        rlHave.setVisibility(View.VISIBLE);
        llNone.setVisibility(View.GONE);
        list.clear();
        for (Object temp : result) {
            for (BillListBean.BillDetailBean childtemp : ((BillListBean) temp).getBillDetail()) { //temp强转
                list.add(childtemp);
            }
        }
        mFinanceAdapter.setData(list);
        selectAll(false);

    }

    @Override
    public void showEmpty() {
        dismissDialog();
        rlHave.setVisibility(View.GONE);
        llNone.setVisibility(View.VISIBLE);
    }

    @Override
    public void errorConnect(Exception e) {
        showToast(getResources().getString(R.string.error_connect));
        dismissDialog();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (myReceiverRefresh != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(myReceiverRefresh);
    }

    @Override
    public void onRefresh() {
        // The fetch is delayed by one second, and the spinner stops right after the request is
        // issued rather than when the answer arrives.
        swr.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPresenter.getBill(UserInfoSaver.getUserId(), UserInfoSaver.getToken());
                swr.setRefreshing(false);
            }
        }, 1000);
    }

    /**
     * Rebuilds list the same way showData does, but leaves checkList, the select-all box and the
     * totals as they were. An empty result shows the empty view instead.
     */
    @Override
    public void refreshData(List result, int num) {
        list.clear();
        for (Object temp : result) {
            for (BillListBean.BillDetailBean childtemp : ((BillListBean) temp).getBillDetail()) { //temp强转
                list.add(childtemp);
            }
        }
        if (list.size() > 0)
            mFinanceAdapter.setData(list);
        else
            showEmpty();
    }

}
