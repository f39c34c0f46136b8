/*
 * Shows the paper-bill shopping cart as an expandable list of groups, keyed by city id, each
 * holding its tickets, and lets the user pick tickets to buy or delete. The presenter loads the
 * cart and calls back into updateUI, showEmpty, deleteSuccess, generateOrder, obsolete or the
 * error hooks. These rebuild groupList and childrenMap, which the adapter reads directly. Checkbox
 * callbacks from the adapter and the select-all box change the chosen flags, and then updateBottom
 * recounts the totals. commit reads that count and the edit mode set by the hosting
 * ShopCartActivity, then either confirms a delete or requests an order; both send the ids built by
 * addIds.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.SparseArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.PaperBillAdapter;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.CreateOrderBean;
import com.belberel.b2b.lcz.model.PaperGroupBean;
import com.belberel.b2b.lcz.presenter.CartPresenter;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity;
import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment;
import com.belberel.b2b.lcz.rxjava.view.CartView;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.ConfirmOrderActivity;
import com.belberel.b2b.lcz.view.activity.ShopCartActivity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PaperBillFragment extends RxWorkFragment<CartPresenter> implements PaperBillAdapter.OnCheckListener,CartView<PaperGroupBean, CartBean>, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ex_bill)
    ExpandableListView exBill;
    @BindView(R.id.checkbox_all)
    CheckBox checkboxAll;
    @BindView(R.id.bills_money)
    TextView billsMoney;
    @BindView(R.id.bills_num)
    TextView billsNum;
    @BindView(R.id.bills_pays)
    TextView billsPays;
    @BindView(R.id.btn_shoppingde)
    Button btnShoppingde;
    @BindView(R.id.swr)
    SwipeRefreshLayout swr;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    @BindView(R.id.ll_content)
    LinearLayout llContent;

    /**
     * Created once in initData over the same groupList and childrenMap objects, so those
     * collections are changed in place and never reassigned.
     */
    PaperBillAdapter mAdapter;
    private List<PaperGroupBean> groupList = new ArrayList<>();
    /**
     * Maps a group's city id to its ticket list. Every lookup goes through groupList, so entries
     * for cities no longer listed stay in the map but are not read. Two groups sharing a city id
     * would both resolve to the list put last by updateUI.
     */
    private SparseArray<List<CartBean>> childrenMap = new SparseArray<>();
    /**
     * True when the bottom button deletes and false when it buys; set by the host activity's edit
     * callback as the inverse of its flag.
     */
    public boolean isEdit;
    private BigDecimal billAmount;
    /**
     * Count of chosen tickets from the last updateBottom, zeroed by updateUI; commit does nothing
     * but warn while it is 0.
     */
    private int billNum;
    private BigDecimal payAmount;

    public static PaperBillFragment getInstance() {
        return new PaperBillFragment();
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_paper_bill;
    }

    @Override
    protected void retryClick() {
        // Reloads the paper-bill cart with the stored token; this is the same request that
        // initData and onRefresh send.
        mPresenter.getCart(UserInfoSaver.getToken(), Constant.PAPER_BILL);
    }

    @Override
    public void initData() {
        // The dialog stays up until a presenter callback such as updateUI, showEmpty or an error
        // hook dismisses it.
        progressDialog.show();
        mAdapter = new PaperBillAdapter(groupList, childrenMap, getContext());
        mAdapter.setOnCheckListener(this);
        swr.setColorSchemeResources(R.color.main_color);
        swr.setOnRefreshListener(this);
        exBill.setAdapter(mAdapter);
        mPresenter.getCart(UserInfoSaver.getToken(),Constant.PAPER_BILL);
        setEmptyResource(rlEmpty, R.drawable.cart_none, "购物车暂时是空的~,\n去挑选一些优质的票据吧");
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        exBill.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // The child position indexes into the group's list from childrenMap, which is
                    // the same list the adapter shows. The detail screen gets mode 2 under
                    // billdetail and the ticket id under shopping.
                    List<CartBean> beans = childrenMap.get(groupList.get(groupPosition).getCityId());
                Bundle bundle = new Bundle();
                bundle.putInt("billdetail", 2);
                bundle.putString("shopping",beans.get(childPosition).getId());
                openActivity(BillDetailActivity.class, bundle);
                // Returning false leaves the click unconsumed, so the list's default handling
                // still runs.
                return false;
            }
        });
        exBill.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 判断滚动到顶部
                if (exBill.getChildCount() <= 0) {
                    // With no rows laid out there is nothing to measure, so swipe refresh stays
                    // off.
                    swr.setEnabled(false);
                    return;
                }
                // Both checks are needed: row 0 can be the first visible row while partly scrolled
                // off, so its top must also be exactly 0 before a downward swipe refreshes instead
                // of scrolling.
                boolean isFirstRowTop = (exBill.getFirstVisiblePosition() == 0);
                boolean isFirstRowVisible = (exBill.getChildAt(0).getTop() == 0);

                if (isFirstRowTop && isFirstRowVisible) {
                    swr.setEnabled(true);
                } else {
                    // 不在顶部不能下啦刷新
                    swr.setEnabled(false);
                }
            }
        });

        ((ShopCartActivity)getActivity()).setOnPaperListener(new ShopCartActivity.OnPaperListener() {
            @Override
            public void onEdit(boolean b) {
                // Relies on the host being ShopCartActivity, per the cast above. A true flag shows
                // the buy label in the main color and clears isEdit; false shows the delete label
                // in the warning color and sets isEdit, which commit uses to pick the action.
                if (b) {
                    btnShoppingde.setBackgroundColor(getResources().getColor(R.color.main_color));
                    btnShoppingde.setText("立即购买");
                } else {
                    btnShoppingde.setBackgroundColor(getResources().getColor(R.color.warn_color));
                    btnShoppingde.setText("删除票据");
                }
                isEdit = !b;

            }
        });
    }

    @Override
    public void checkGroup(int position, boolean isChecked) {
            // Sets every ticket in the group to the new state; this method leaves the group's own
            // flag as it is, and isAllCheck reads only group flags.
            PaperGroupBean paperGroupBean = groupList.get(position);
            List<CartBean> cartBeens = childrenMap.get(paperGroupBean.getCityId());
            for (int j = 0; j < cartBeens.size(); j++) {
                cartBeens.get(j).setChoosed(isChecked);
            }

        // Select-all follows the group flags alone; with no groups, isAllCheck returns true.
        if (isAllCheck())
            checkboxAll.setChecked(true);
        else
            checkboxAll.setChecked(false);

        mAdapter.notifyDataSetChanged();
        updateBottom();
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The group counts as chosen only when every ticket matches isChecked and isChecked is
        // true. For example, tickets [true, true] with isChecked true mark the group, while [true,
        // false] leave it unchecked either way.
        boolean allChildSame = true;
        PaperGroupBean paperGroupBean = groupList.get(groupPosition);
        List<CartBean> cartBeens = childrenMap.get(paperGroupBean.getCityId());
        for (CartBean cartBean : cartBeens) {
            if (cartBean.isChoosed() != isChecked) {
                allChildSame = false;
                break;
            }
        }
        if (allChildSame) {
            paperGroupBean.setChoosed(isChecked);
        } else {
            paperGroupBean.setChoosed(false);
        }

        if (isAllCheck())
            checkboxAll.setChecked(true);
        else
            checkboxAll.setChecked(false);

        mAdapter.notifyDataSetChanged();
        updateBottom();
    }

    /**
     * Recomputes the count and both totals from scratch over every chosen ticket, so the result
     * holds after any mix of changes. BigDecimal keeps amounts exact: bill amounts 100000 and
     * 50000 with pay amounts 99000 and 49500 give a count of 2, 150000 and ￥148500 before
     * moneyFormat.
     */
    private void updateBottom() {
        billNum = 0;
        billAmount = new BigDecimal(0);
        payAmount = new BigDecimal(0);

        for (int i = 0; i < groupList.size(); i++) {
            PaperGroupBean paperGroupBean = groupList.get(i);
            List<CartBean> cartBeens = childrenMap.get(paperGroupBean.getCityId());
            for (int j = 0; j < cartBeens.size(); j++) {
               CartBean  cartBean = cartBeens.get(j);

                if (cartBean.isChoosed()) {
                    billNum++;
                    billAmount = billAmount.add(cartBean.getBillAmount());
                    payAmount = payAmount.add(cartBean.getPayeeAmount());
                }

            }
        }

        billsNum.setText(billNum + "张");
        billsMoney.setText(PreciseComputeUtil.moneyFormat(""+billAmount));
        // Only the pay total carries the currency sign.
        billsPays.setText("￥"+PreciseComputeUtil.moneyFormat(""+payAmount));
    }

    @OnClick({R.id.checkbox_all, R.id.btn_shoppingde})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.checkbox_all:
                // The CheckBox has already toggled by the time the click arrives, so checkAll
                // reads the new state.
                checkAll();
                break;
            case R.id.btn_shoppingde:
                commit();
                break;
        }
    }

    @Override
    public void updateUI(List<PaperGroupBean> paperGroupBeen) {
        showContent();
        llContent.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        swr.setRefreshing(false);
        dismissDialog();
        // Cleared and refilled rather than replaced, because the adapter holds this list object.
        groupList.clear();
        groupList.addAll(paperGroupBeen);
        for (int i=0;i<groupList.size();i++){
           List<CartBean> cartBeens =  groupList.get(i).getTicketList();
            // Each group's ticket list is stored under its city id, replacing any earlier entry
            // for that id.
            childrenMap.put(groupList.get(i).getCityId(),cartBeens);
        }
        mAdapter.notifyDataSetChanged();
        // Groups are expanded after notifyDataSetChanged, so the new group positions exist.
        for (int i = 0; i < groupList.size(); i++) {
            exBill.expandGroup(i);
        }
        // The bottom bar is reset to zero by hand instead of through updateBottom. With billNum at
        // 0, commit refuses until the next selection change recounts.
        checkboxAll.setChecked(false);
        billNum = 0;
        billsNum.setText("0张");
        billsMoney.setText("0.00");
        billsPays.setText("￥0.00");
    }

    @Override
    public void updateElectric(SparseArray<List<CartBean>> cartBeans) {

    }

    @Override
    public void showEmpty() {
        swr.setRefreshing(false);
        dismissDialog();
        // Hides the list and shows the empty placeholder set up in initData.
        llContent.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void deleteSuccess() {
        showToast("删除成功");
        // Removes what was just deleted, using the same chosen flags that addIds read. A chosen
        // group goes whole; otherwise only its chosen tickets go. Iterator.remove allows removal
        // during the walk without a ConcurrentModificationException.
        Iterator<PaperGroupBean> iterator = groupList.iterator();
        while (iterator.hasNext()) {
            PaperGroupBean paperGroupBean = iterator.next();
            if (paperGroupBean.isChoosed()) {
                iterator.remove();
            } else {
                List<CartBean> cartBeens = childrenMap.get(paperGroupBean.getCityId());
                Iterator<CartBean> cartBeenIterator = cartBeens.iterator();
                while (cartBeenIterator.hasNext()) {
                    CartBean cartBean = cartBeenIterator.next();
                    if (cartBean.isChoosed()) {
                        cartBeenIterator.remove();
                    }
                }
            }
        }

        // Once the last group is gone, the empty placeholder replaces the list.
        if (groupList.size() == 0) {
           showEmpty();
        }
        mAdapter.notifyDataSetChanged();
        // No chosen ticket is left in any listed group, so the recount zeroes the bottom bar.
        updateBottom();
    }

    @Override
    public void generateOrder(CreateOrderBean orderBean) {
        dismissDialog();
        Bundle bundle = new Bundle();
        // Collects the chosen tickets in list order, the same order addIds used for the ids.
        List<CartBean> beans = new ArrayList<>();
        for(int i = 0; i<groupList.size(); i++){
            PaperGroupBean paperGroupBean = groupList.get(i);
            List<CartBean> cartBeens = childrenMap.get(paperGroupBean.getCityId());
            for(int j = 0; j < cartBeens.size(); j++){
                CartBean cartBean = cartBeens.get(j);
                if(cartBean.isChoosed()){
                    beans.add(cartBean);
                }
            }
        }
        bundle.putString("type","paper");
        bundle.putString("orderId",""+orderBean.getOrderId());
        // ArrayList is Serializable, so the cast holds for this list.
        bundle.putSerializable("confirmorder", (Serializable) beans);
        // Both totals are passed as their displayed, formatted text from the last updateBottom.
        bundle.putString("billAmount",billsMoney.getText().toString());
        bundle.putString("billPay",billsPays.getText().toString());
        openActivity(ConfirmOrderActivity.class,bundle);
    }

    @Override
    public void obsolete(String message) {
        dismissDialog();
        // Shows the server message and reloads the cart. It then sends a local broadcast so that
        // any receiver registered for FindBillActivity.RERESH_ACTION is told to refresh.
        DialogUtil.showDialog(getActivity(),false,null,message,null,null);
        mPresenter.getCart(UserInfoSaver.getToken(), Constant.PAPER_BILL);
        updateBottom();
        Intent intent = new Intent(FindBillActivity.RERESH_ACTION);
        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent);
    }

    @Override
    public void showError(String message) {
        dismissDialog();
        showToast(message);
    }

    @Override
    public void errorConnect(Exception e) {
        // Stops the refresh spinner as well, because a failed pull-to-refresh never reaches
        // updateUI or showEmpty.
        swr.setRefreshing(false);
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }

    private void commit() {

        // Both delete and buy require at least one chosen bill, as counted by updateBottom since
        // the last load.
        if(billNum>0) {
            if (isEdit) {
                showDialog();
            } else {
                mPresenter.buyNow(addIds());
            }
        }else{
            showToast("请先选择票据");
        }

    }

    private void showDialog(){
        // Nothing is sent unless the positive button is pressed; the negative button only closes
        // the dialog.
        AlertDialog.Builder alerBuilder = new AlertDialog.Builder(getContext());
        AlertDialog delDialog = alerBuilder.create();
        delDialog.setTitle("操作提示");
        delDialog.setMessage("您确定要将选中的票据从购物车中删除吗?");
        delDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        delDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The ids are read at the moment the user confirms, so they reflect the selection
                // at that time.
                mPresenter.deleteCart(UserInfoSaver.getToken(),addIds());
            }
        });
        delDialog.show();
    }

    /**
     * Joins the ids of chosen tickets with commas and drops the trailing comma; for example, ids
     * A7 and B9 build A7,B9, and return A7,B9. Callers reach it only after commit has seen billNum
     * above 0.
     */
    private String addIds() {

        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < groupList.size(); i++) {
            PaperGroupBean paperGroupBean = groupList.get(i);
            List<CartBean> cartBeens = childrenMap.get(paperGroupBean.getCityId());
            for (int j = 0; j < cartBeens.size(); j++) {
                CartBean  cartBean = cartBeens.get(j);
                if(cartBean.isChoosed()) {
                    stringBuilder.append(cartBean.getId())
                            .append(",");
                }
            }
        }
        return stringBuilder.substring(0,stringBuilder.length()-1);
    }

    /**
     * Applies the select-all box's current state to every group and every ticket, then recounts.
     */
    private void checkAll() {

        for (int i = 0; i < groupList.size(); i++) {
            PaperGroupBean paperGroupBean = groupList.get(i);
            paperGroupBean.setChoosed(checkboxAll.isChecked());
            List<CartBean> cartBeens = childrenMap.get(paperGroupBean.getCityId());
            for (int j = 0; j < cartBeens.size(); j++) {
                CartBean  cartBean = cartBeens.get(j);
                cartBean.setChoosed(checkboxAll.isChecked());
            }
        }

        mAdapter.notifyDataSetChanged();
        updateBottom();
    }

    /**
     * Checks group flags only, so an empty list counts as all checked.
     */
    private boolean isAllCheck() {

        for (PaperGroupBean  bean : groupList) {
            if (!bean.isChoosed())
                return false;
        }
        return true;
    }

    @Override
    public void onRefresh() {
        // Swipe-down reload; updateUI, showEmpty or errorConnect stops the spinner.
        mPresenter.getCart(UserInfoSaver.getToken(),Constant.PAPER_BILL);
    }
}
