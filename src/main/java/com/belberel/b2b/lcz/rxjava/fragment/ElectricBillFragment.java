/*
 * Shows the electronic-bill cart as an expandable list of groups and lets the user tick bills. It
 * keeps a running count and amount totals, and orders or deletes the ticked bills through
 * CartPresenter. Data arrives through the CartView callbacks: updateElectric rebuilds groupList
 * and childrenMap, which the adapter reads by reference, so changes are followed by
 * notifyDataSetChanged and a reset or recount of the totals. Ticks arrive through checkGroup and
 * checkChild, and the submit button runs commit, whose branch depends on the edit flag set by the
 * host ShopCartActivity. The cart is reloaded from initData, pull-to-refresh, retry, the EventBus
 * subscription and expired-bill notices.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.ElecBillAdapter;
import com.belberel.b2b.lcz.adapter.PaperBillAdapter;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.CreateOrderBean;
import com.belberel.b2b.lcz.model.ElectricGroupBean;
import com.belberel.b2b.lcz.model.PaperGroupBean;
import com.belberel.b2b.lcz.presenter.CartPresenter;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity;
import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment;
import com.belberel.b2b.lcz.rxjava.view.CartView;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.utils.ScreenUtil;
import com.belberel.b2b.lcz.view.activity.ConfirmOrderActivity;
import com.belberel.b2b.lcz.view.activity.Main2Activity;
import com.belberel.b2b.lcz.view.activity.ShopCartActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description: 购物车  -- 电票
 */
public class ElectricBillFragment extends RxWorkFragment<CartPresenter> implements ElecBillAdapter.OnCheckListener, CartView<PaperGroupBean, CartBean>, SwipeRefreshLayout.OnRefreshListener, PaperBillAdapter.OnCheckListener {
    @BindView(R.id.ex_electric)
    ExpandableListView exElectric;
    @BindView(R.id.bills_num)
    TextView billsNum;//总数
    @BindView(R.id.bills_money)
    TextView billsMoney;//总价
    @BindView(R.id.bills_pays)
    TextView billsPays;//缴款
    @BindView(R.id.rl_payment)
    RelativeLayout rlPayment;  //付款栏
    @BindView(R.id.btn_shoppingde)
    Button btnShoppingde;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.ll_total_amount)
    LinearLayout llTotalAmount;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Built in initData around the two collections below; it reads them directly, so they are
     * changed in place and never reassigned.
     */
    ElecBillAdapter mAdapter;
    /**
     * One entry per cart group. Each group's getPosition is the key of its children in
     * childrenMap, set to its index when updateElectric builds the list. It stays fixed when
     * deleteSuccess removes earlier groups, so lookups must use getPosition rather than the list
     * index.
     */
    private List<ElectricGroupBean> groupList = new ArrayList<>();
    /**
     * Children per group, keyed by the group's stored position; for example, after group 0 is
     * deleted, the group now at index 0 still reads key 1.
     */
    private SparseArray<List<CartBean>> childrenMap = new SparseArray<>();

    /**
     * Number of ticked bills from the last recount; commit reads it to decide whether anything is
     * selected.
     */
    private int billNum;
    /**
     * Sums of getBillAmount and getPayeeAmount over ticked bills, rebuilt from zero on each
     * updateBottom.
     */
    private BigDecimal billAmount;   //票据金额
    private BigDecimal payAmount;    //票据付款金额
    /**
     * Set from the host activity's edit callback; true means the submit button deletes rather than
     * buys.
     */
    private boolean isEdit;            //是否编辑状态

    public static ElectricBillFragment getInstance() {
        return new ElectricBillFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so receiveEvent only runs while the
        // fragment exists; the two calls must stay paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void receiveEvent(ConfirmOrderActivity.MessageEvent event) {
        // Reloads the electronic cart whenever a ConfirmOrderActivity.MessageEvent is posted.
        mPresenter.getCart(UserInfoSaver.getToken(), Constant.ELEC_BILL);
    }

    @Override
    protected void retryClick() {
        mPresenter.getCart(UserInfoSaver.getToken(), Constant.ELEC_BILL);
    }

    @Override
    public void initData() {
        // Shown before the first load; updateElectric, showEmpty, showError, errorConnect,
        // generateOrder and obsolete dismiss it.
        progressDialog.show();
        // The adapter must exist and be attached before getCart, because the load callbacks call
        // notifyDataSetChanged on it.
        mAdapter = new ElecBillAdapter(groupList, childrenMap, getContext());
        mAdapter.setOnCheckListener(this);
        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        exElectric.setAdapter(mAdapter);
        mPresenter.getCart(UserInfoSaver.getToken(), Constant.ELEC_BILL);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        exElectric.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                ElectricGroupBean groupBean = groupList.get(groupPosition);
                int position = groupBean.getPosition();
                List<CartBean> cartBeanList = childrenMap.get(position);
                Bundle bundle = new Bundle();
                // The cart item's id goes under "shopping" for BillDetailActivity; returning false
                // reports the click as not consumed by this listener.
                bundle.putInt("billdetail", 2);
                bundle.putString("shopping", cartBeanList.get(childPosition).getId());
                openActivity(BillDetailActivity.class, bundle);
                return false;
            }
        });
        exElectric.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                // With no rows laid out, refresh stays disabled. Otherwise it is enabled only when
                // the list sits at its very top, so a downward drag inside a scrolled list scrolls
                // it instead of starting a refresh.
                boolean enabled = false;
                if (exElectric.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = exElectric.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = exElectric.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enabled = firstItemVisible && topOfFirstItemVisible;
                }
                swr.setEnabled(enabled);
            }
        });
        ((ShopCartActivity) getActivity()).setOnElecListener(new ShopCartActivity.OnElecListener() {
            @Override
            public void onEdit(boolean isEdit) {
                if (isEdit) {
                    btnShoppingde.setBackgroundColor(getResources().getColor(R.color.main_color));
                    btnShoppingde.setText("立即购买");
                } else {
                    btnShoppingde.setBackgroundColor(getResources().getColor(R.color.warn_color));
                    btnShoppingde.setText("删除票据");
                }
                // The field takes the negation of the callback flag. A false flag shows "删除票据" and
                // makes isEdit true, so commit then asks to delete; a true flag restores "立即购买"
                // and buying.
                ElectricBillFragment.this.isEdit = !isEdit;
            }
        });
        // Builds the empty-state button in code and places it below tv_empty_notify inside
        // rlEmpty. Tapping it calls exitToBillMall and sends Main2Activity.STORE_ACTION as a local
        // broadcast.
        TextView mTextView = new TextView(getContext());
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApplication.getInstance().exitToBillMall();
                Intent intent = new Intent(Main2Activity.STORE_ACTION);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
            }
        });
        mTextView.setBackground(getResources().getDrawable(R.drawable.btn_circler_blue));
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(16f);
        mTextView.setTextColor(getResources().getColor(R.color.white));
        mTextView.setText("前去挑选票据");
        // Horizontal padding is 98 dp and vertical padding is 11 dp, each converted to pixels for
        // the current screen.
        mTextView.setPadding(ScreenUtil.dip2px(getContext(), 98), ScreenUtil.dip2px(getContext(), 11), ScreenUtil.dip2px(getContext(), 98), ScreenUtil.dip2px(getContext(), 11));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.tv_empty_notify);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.setMargins(0, ScreenUtil.dip2px(getContext(), 20), 0, 0);
        mTextView.setLayoutParams(params);
        rlEmpty.addView(mTextView);
        setEmptyResource(rlEmpty, R.drawable.cart_none, "购物车暂时是空的~,\n去挑选一些优质的票据吧");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_electric_bill;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Looks up childrenMap by the group's stored position, like checkChild, so it stays
        // correct after a group is deleted.
        List<CartBean> children = childrenMap.get(groupList.get(groupPosition).getPosition());
        for (int i = 0; i < children.size(); i++) {
            children.get(i).setChoosed(isChecked);
        }
        // Ticking a group clears every other group and its children, so after a group tick only
        // this group's bills stay selected. Unticking touches only this group.
        if (isChecked && groupList.size() > 1) {
            for (int i = 0; i < groupList.size(); i++) {
                if (i != groupPosition) {
                    groupList.get(i).setChoosed(false);
                    List<CartBean> cartBeanList = childrenMap.get(groupList.get(i).getPosition());
                    for (int j = 0; j < cartBeanList.size(); j++) {
                        cartBeanList.get(j).setChoosed(false);
                    }
                }
            }
        }
        mAdapter.notifyDataSetChanged();
        updateBottom();
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        ElectricGroupBean groupBean = groupList.get(groupPosition);
        List<CartBean> cartBeanList = childrenMap.get(groupBean.getPosition());
        boolean allChildChecked = true;
        for (CartBean cartBean : cartBeanList) {
            if (cartBean.isChoosed() != isChecked) {
                allChildChecked = false;
                break;
            }
        }
        // The loop also reads the changed child's flag. Example: in a group of three bills, two
        // are ticked and the third is ticked now; every flag equals true, so the group is ticked.
        // Unticking any one makes the flags differ, so the group is unticked.
        if (allChildChecked) {
            groupBean.setChoosed(isChecked);
        } else {
            groupBean.setChoosed(false);
        }
        mAdapter.notifyDataSetChanged();
        updateBottom();
    }

    /**
     * Recounts from scratch over all groups rather than adjusting by the changed item, so it can
     * follow any tick, deletion or reload. Example: ticked bills of 100.00 and 250.50 give billNum
     * 2 and billAmount 350.50, while payAmount sums their payee amounts.
     */
    private void updateBottom() {
        billNum = 0;
        billAmount = new BigDecimal(0);
        payAmount = new BigDecimal(0);
        for (int i = 0; i < groupList.size(); i++) {
            ElectricGroupBean group = groupList.get(i);
            List<CartBean> children = childrenMap.get(group.getPosition());
            for (int j = 0; j < children.size(); j++) {
                CartBean child = children.get(j);
                if (child.isChoosed()) {
                    billNum += 1;
                    billAmount = billAmount.add(child.getBillAmount());
                    payAmount = payAmount.add(child.getPayeeAmount());
                }
            }
        }
        billsNum.setText(billNum + "张");
        billsMoney.setText(PreciseComputeUtil.moneyFormat("" + billAmount));
        billsPays.setText("￥" + PreciseComputeUtil.moneyFormat("" + payAmount));
    }

    @OnClick({R.id.btn_shoppingde})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_shoppingde) {//提交订单
            commit();
        }
    }

    private void commit() {
        // billNum is counted by updateBottom and reset by each load. With nothing chosen, the user
        // gets a toast and no request is sent.
        if (billNum > 0) {
            // In edit mode the ticked bills are deleted after confirmation. Otherwise a progress
            // dialog is shown and buyNow receives the same comma-separated ids.
            if (isEdit) {
                showDialog();
            } else {
                progressDialog.show();
                mPresenter.buyNow(addIds());
            }
        } else {
            showToast("请先选择票据");
        }
    }

    private void showDialog() {
        new AlertDialog.Builder(getContext()).setTitle("操作提示").setMessage("您确定要将选中的票据从购物车中删除吗?").setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The ids are collected when the user confirms, so they reflect the ticks at that
                // moment.
                mPresenter.deleteCart(UserInfoSaver.getToken(), addIds());
            }
        }).show();
    }

    /**
     * Joins the ids of ticked bills in group order with commas. It needs at least one ticked bill,
     * which commit checks through billNum.
     */
    private String addIds() {
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < groupList.size(); i++) {
            ElectricGroupBean group = groupList.get(i);
            List<CartBean> children = childrenMap.get(group.getPosition());
            for (int j = 0; j < children.size(); j++) {
                CartBean child = children.get(j);
                if (child.isChoosed()) {
                    builder.append(child.getId());
                    builder.append(",");
                }
            }
        }
        // Drops the trailing comma, so ids 12 and 15 give "12,15" rather than "12,15,". With no
        // ticked bill the builder length is zero and substring would throw.
        return builder.substring(0, builder.length() - 1);
    }

    @Override
    public void updateUI(List<PaperGroupBean> data) {

    }

    @Override
    public void showEmpty() {
        swr.setRefreshing(false);
        dismissDialog();
        llContent.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
        // Posts this class's own MessageEvent, a different type from the ConfirmOrderActivity
        // event handled by receiveEvent, so this fragment does not receive its own post.
        EventBus.getDefault().post(new MessageEvent());
    }

    @Override
    public void deleteSuccess() {
        showToast("删除成功");
        // A ticked group is removed whole, while other groups lose only their ticked children.
        // Group positions are left unchanged, so surviving groups still find their children in
        // childrenMap.
        Iterator<ElectricGroupBean> iterator = groupList.iterator();
        while (iterator.hasNext()) {
            ElectricGroupBean group = iterator.next();
            if (group.isChoosed()) {
                iterator.remove();
            } else {
                List<CartBean> children = childrenMap.get(group.getPosition());
                Iterator<CartBean> iterator1 = children.iterator();
                while (iterator1.hasNext()) {
                    CartBean child = iterator1.next();
                    if (child.isChoosed()) {
                        iterator1.remove();
                    }
                }
            }
        }
        // When every group is gone, the empty state is shown; the adapter is still notified and
        // the recount then gives zero.
        if (groupList.size() == 0) {
            showEmpty();
        }
        mAdapter.notifyDataSetChanged();
        updateBottom();
    }

    @Override
    public void generateOrder(CreateOrderBean body) {
        // The ticked bills are collected again here and sent with the order id. The two totals are
        // copied from the views as already formatted by updateBottom.
        dismissDialog();
        Bundle bundle = new Bundle();
        List<CartBean> cartBeans = new ArrayList<>();
        for (int i = 0; i < groupList.size(); i++) {
            ElectricGroupBean group = groupList.get(i);
            List<CartBean> children = childrenMap.get(group.getPosition());
            for (int j = 0; j < children.size(); j++) {
                CartBean child = children.get(j);
                if (child.isChoosed()) {
                    cartBeans.add(child);
                }
            }
        }
        bundle.putString("type", "elec");
        bundle.putString("orderId", "" + body.getOrderId());
        // The ArrayList is cast to Serializable so the Bundle can carry it.
        bundle.putSerializable("confirmorder", (Serializable) cartBeans);
        bundle.putString("billAmount", billsMoney.getText().toString());
        bundle.putString("billPay", billsPays.getText().toString());
        openActivity(ConfirmOrderActivity.class, bundle);
    }

    @Override
    public void obsolete(String message) {  //过期票据
        dismissDialog();
        // 弹出对话框
        DialogUtil.showDialog(getActivity(), false, null, message, null, null);
        // 刷新数据
        mPresenter.getCart(UserInfoSaver.getToken(), Constant.ELEC_BILL);
        // Recounts from the lists as they stand now; when the reload reaches updateElectric, the
        // totals are reset to zero.
        updateBottom();
        // 更新票据列表数据
        Intent intent = new Intent(FindBillActivity.RERESH_ACTION);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void updateElectric(SparseArray<List<CartBean>> map) {
        showContent();
        swr.setRefreshing(false);
        llTotalAmount.setVisibility(View.VISIBLE);
        rlPayment.setVisibility(View.VISIBLE);//显示付款
        llContent.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        dismissDialog();
        groupList.clear();
        childrenMap.clear();
        // Keys are read as 0 through size()-1, so each group's position equals its index right
        // after a load. The map from the presenter is expected to use those keys.
        for (int i = 0; i < map.size(); i++) {
            groupList.add(new ElectricGroupBean(i, "" + i));
            childrenMap.put(i, map.get(i));
        }
        mAdapter.notifyDataSetChanged();
        // Every group is expanded after the notify, so children show without a tap.
        for (int i = 0; i < groupList.size(); i++) {
            exElectric.expandGroup(i);
        }
        // Resets billNum and the totals to zero to match a fresh selection state.
        billNum = 0;
        billsNum.setText("0张");
        billsMoney.setText("0.00");
        billsPays.setText("￥0.00");
    }

    @Override
    public void showError(String msg) {
        dismissDialog();
        showToast(msg);
    }

    @Override
    public void errorConnect(Exception e) {
        // Stops the refresh spinner as well as the progress dialog before the toast.
        swr.setRefreshing(false);
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void onRefresh() {
        // Same reload as initData and retryClick; updateElectric, showEmpty or errorConnect then
        // stops the spinner.
        mPresenter.getCart(UserInfoSaver.getToken(), Constant.ELEC_BILL);
    }

    /**
     * Empty marker event, posted each time showEmpty runs.
     */
    public static class MessageEvent {

    }
}
