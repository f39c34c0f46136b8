/*
 * Lists the bills of one order in a RecyclerView. initData reads the order id and status from the
 * intent extras, creates the presenter and attaches a BillAdapter. onResume then asks the
 * presenter for the order's bills each time the screen comes to the front, and the updateUI
 * callback hands the returned page to the adapter. retryClick repeats the same request.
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
import com.belberel.b2b.lcz.adapter.BillAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.ParticularsBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

import java.util.ArrayList;
import java.util.List;

public class BillListActivity extends BaseTitleActivity implements UIShowView {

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
    private UIShowPresenter mPresenter;
    private BillAdapter mBillAdapter;
    public List<CartBean> list;
    /**
     * Set in initData; onResume and retryClick pass it to the presenter for every list request.
     */
    public String orderId;
    public int status;

    @Override
    @OnClick({R.id.btn_top_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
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
    protected void initView() {
        setTitleName("订单票据列表");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new UIShowPresenter(this);
        // The launching intent needs extras; Bundle returns null for a missing string key and 0
        // for a missing int key.
        orderId = getIntent().getExtras().getString("orderId");
        status = getIntent().getExtras().getInt("status");
        mBillAdapter = new BillAdapter(this);
        list = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(mBillAdapter);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the list when the user comes back from another screen, not only
        // on first start.
        mPresenter.getBillList(orderId);
    }

    @Override
    public void updateUI(Object date) {
        showContent();
        // The presenter's result must be a ParticularsBean; a null page leaves the adapter and
        // list holding their previous data.
        ParticularsBean mParticularsBean = (ParticularsBean) date;
        if (null != mParticularsBean.getPagination()) {

            mBillAdapter.setData(mParticularsBean.getPagination());
            list = mParticularsBean.getPagination();
        }

    }

    @Override
    public void showError(Object date) {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_billlist;
    }
}
