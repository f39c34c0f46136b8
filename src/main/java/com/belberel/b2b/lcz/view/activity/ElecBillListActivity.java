/*
 * Lists the electronic bills of one order, whose id arrives in the launching intent. initData
 * reads orderId and status and sets up the adapter. Each onResume, and the retry action, ask
 * UIShowPresenter for the bill list, and updateUI puts the returned page into the adapter and into
 * list.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.OrderElecBillAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.ParticularsBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

import java.util.ArrayList;
import java.util.List;

public class ElecBillListActivity extends BaseTitleActivity implements UIShowView {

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
    @BindView(R.id.rv)
    RecyclerView rv;
    private OrderElecBillAdapter mBillAdapter;

    private UIShowPresenter mPresenter;
    /**
     * Holds the most recent bill page shown; an update that carries a page replaces it.
     */
    public List<CartBean> list;
    public String orderId;
    public int status;

    @Override
    @OnClick(R.id.btn_top_left)
    public void onClick(View v) {
        if (v.getId() == R.id.btn_top_left) {
            finish();
        }
    }

    @Override
    public void errorConnect(Exception e) {
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    protected void retryClick() {
        mPresenter.getBillList(orderId);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_billlist;
    }

    @Override
    protected void initView() {
        setTitleName("订单票据列表");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new UIShowPresenter(this);
        // getExtras() must be non-null, so the activity has to be started with extras carrying the
        // orderId string; status falls back to 0 when it is absent.
        orderId = getIntent().getExtras().getString("orderId");
        status = getIntent().getExtras().getInt("status");
        mBillAdapter = new OrderElecBillAdapter(this);
        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mBillAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after creation, so the list is current
        // after returning from another screen; mPresenter must already exist from initData.
        mPresenter.getBillList(orderId);
    }

    //渲染
    @Override
    public void updateUI(Object result) {
        showContent();
        // The cast expects the presenter to deliver a ParticularsBean; when it has no pagination,
        // the adapter and list keep their previous contents.
        ParticularsBean bl = (ParticularsBean) result;
        if (bl.getPagination() != null) {
            mBillAdapter.setData(bl.getPagination());
            list = bl.getPagination();
        }
    }

    @Override
    public void showError(Object errorMsg) {

    }
}
