/*
 * Shows a paged, filterable list of ticket orders. A status filter picked from a drop-down popup
 * is mapped to a status string, and OrderPresenter is asked for page 1 on refresh or for the next
 * page on load-more. The view callbacks refresh, load, showEmpty and errorConnect then replace or
 * append adapter data and stop the list's loading indicators. Rows render paper orders (type "1")
 * from a numeric status and electronic orders (type "2") from a pay-status string. Their buttons
 * open circulation, payment or detail screens, or ask to cancel. EventBus events and a successful
 * cancel also reload from page 1.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.OrderSortListAdapter;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.ConditionBean;
import com.belberel.b2b.lcz.model.PaginationBean;
import com.belberel.b2b.lcz.presenter.OrderPresenter;
import com.belberel.b2b.lcz.rxjava.activity.ElecOrderInfoActivity;
import com.belberel.b2b.lcz.rxjava.activity.FindBillActivity;
import com.belberel.b2b.lcz.rxjava.activity.OrderPayActivity;
import com.belberel.b2b.lcz.rxjava.fragment.OfflinePayFragment;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.OrderManageViewInter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 查询订单列表
 */
public class SearchOrderActivity extends BaseTitleActivity implements OrderManageViewInter, XRecyclerView.LoadingListener {

    @BindView(R.id.rv_order)
    XRecyclerView rvOrder;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;
    /**
     * tvSort and the header's tvHeaderSort share the id tv_sort, so onClick's tv_sort case handles
     * taps on either one; both labels are always given the same filter name and arrow.
     */
    @BindView(R.id.tv_sort)
    TextView tvSort;
    /**
     * The scroll listener sets this bar to VISIBLE or INVISIBLE only, never GONE, so it keeps its
     * layout space.
     */
    @BindView(R.id.ll_order_sort_top)
    LinearLayout ll_order_sort_top;

    private OrderPresenter mPresenter;
    private SearchOrderAdapter mAdapter;
    /**
     * One-based page counter: onRefresh resets it to 1, onLoadMore asks for the page after it and
     * load increments it once that page arrives, so a failed request is asked for again.
     */
    private int searchPage;

    /**
     * This bundle is reused for every navigation from a row, and each use clears it first, so keys
     * such as orderKind from an earlier tap never reach the next screen.
     */
    private Bundle bundle = new Bundle();

    private TextView tvHeaderSort;
    private PopupWindow popupWindow;
    private OrderSortListAdapter sortListAdapter;
    /**
     * Index into the six filter names and the key that onRefresh maps to a status string. It comes
     * from the launching intent's sortId extra (default 0, all) and later from the chosen popup
     * item.
     */
    private int sortId = 0;
    public static final int INIT = 1;
    public static final int PENDING = 2;
    public static final int WAITREC = 3;
    /**
     * Status sent with every request; onLoadMore reuses the value onRefresh last set, so later
     * pages match the filter of the first page.
     */
    private String status = "ALL";

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search_order;
    }

    @Override
    protected void initView() {

        setTitleName("购票订单");

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so the two @Subscribe refresh methods
        // only fire during that span.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            sortId = extras.getInt("sortId", 0);
        }
        // The adapter and presenter must exist before the onRefresh call at the end of this
        // method, which uses both.
        mAdapter = new SearchOrderAdapter(this);
        mPresenter = new OrderPresenter(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvOrder.setLayoutManager(linearLayoutManager);
        rvOrder.setAdapter(mAdapter);
        rvOrder.setLoadingListener(this);
        // findFirstCompletelyVisibleItemPosition returns -1 when no item is fully visible, so -1,
        // 0 and 1 hide the sticky bar and only 2 or more shows it; for example, scrolling until
        // position 2 is the first fully visible item reveals it.
        rvOrder.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取第一个完整的view位置，顶部是滑出屏幕的
                if (linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0
                        && linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 1) {
                    ll_order_sort_top.setVisibility(View.VISIBLE);
                } else {
                    ll_order_sort_top.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Must run before the labels are set below, because it creates tvHeaderSort.
        addHeaderView();

        final List<ConditionBean.OptionBean> list = new ArrayList<>();
        // Array order is the filter contract: each name's index becomes its option id, which
        // onRefresh maps to a status, e.g. index 3 (票据待签收) to WAITREC.
        String[] program = {"全部", "待付款", "待完成", "票据待签收", "已完成", "已取消"};
        for (int i = 0; i < program.length; i++) {
            ConditionBean.OptionBean optionBean = new ConditionBean.OptionBean();
            optionBean.setId(i);
            optionBean.setName(program[i]);
            list.add(optionBean);
        }
        // sortId must be 0 to 5 here, since it indexes program directly.
        tvSort.setText(program[sortId]);
        tvHeaderSort.setText(program[sortId]);
        ListView listView = new ListView(this);
        listView.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_shadow));
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setDivider(null);
        sortListAdapter = new OrderSortListAdapter(this, list);
        // Marks the starting filter as selected in the popup list.
        sortListAdapter.setSelectedPosition(sortId);
        listView.setAdapter(sortListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissing runs the dismiss listener, which restores the down arrow; then both
                // labels and sortId take the chosen option, and the list reloads from page 1.
                sortListAdapter.setSelectedPosition(position);
                popupWindow.dismiss();
                tvSort.setText(list.get(position).getName());
                tvHeaderSort.setText(list.get(position).getName());
                sortId = list.get(position).getId();
                onRefresh();
            }
        });
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable together with outside-touchable lets a tap outside the popup or the back key
        // close it, which also runs the dismiss listener.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable nav_up = getResources().getDrawable(R.drawable.sort);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first; with empty bounds the arrow would not show.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvHeaderSort.setCompoundDrawables(null, null, nav_up, null);
                tvSort.setCompoundDrawables(null, null, nav_up, null);
            }
        });
        // Requests page 1 for the initial filter; the empty view is prepared here but stays hidden
        // until showEmpty reveals it.
        onRefresh();
        setEmptyResource(rlEmpty, R.drawable.order_empty, "您还没有订单");
        rlEmpty.setVisibility(View.GONE);

    }

    private void addHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_order_top_sort, null);
        tvHeaderSort = (TextView) headerView.findViewById(R.id.tv_sort);
        // The tap reaches the activity's onClick, whose tv_sort case matches because the header
        // label reuses that id.
        tvHeaderSort.setOnClickListener(this);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rvOrder.addHeaderView(headerView);

    }
    @OnClick({R.id.btn_top_left, R.id.tv_sort})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_sort:
                // popupWindow stays null until initData builds it, so a tap before then does
                // nothing.
                if (popupWindow != null) {
                    Drawable nav_up = getResources().getDrawable(R.drawable.sort_up);
                    // Same bounds rule as in the dismiss listener; the up arrow marks the open
                    // popup, which is anchored under tvSort whichever label was tapped.
                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                    tvHeaderSort.setCompoundDrawables(null, null, nav_up, null);
                    tvSort.setCompoundDrawables(null, null, nav_up, null);
                    popupWindow.showAsDropDown(tvSort);
                }
                break;
        }
    }

    @Override
    protected void retryClick() {}

    @Override
    public void updateUI(Object types) {}

    @Override
    public void cancelSuccess() {
        // After a cancel the list reloads from page 1, and a local broadcast with
        // FindBillActivity.RERESH_ACTION reaches receivers registered in this app's process.
        onRefresh();
        Intent intent = new Intent(FindBillActivity.RERESH_ACTION);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Both subscribers reload page 1; RefreshEvent below exists only as the trigger for the second
     * one.
     */
    @Subscribe
    public void refresh(OfflinePayFragment.FinishEvent event) {
        onRefresh();
    }

    @Subscribe
    public void refresh(RefreshEvent event) {
        onRefresh();
    }

    @Override
    public void showEmpty() {
        // Disabling load-more keeps an empty list from asking for page 2; refresh(List) turns it
        // back on when data returns.
        rlEmpty.setVisibility(View.VISIBLE);
        rvOrder.setLoadingMoreEnabled(false);
        rvOrder.refreshComplete();
        mAdapter.clear();
    }

    @Override
    public void load(List list) {
        // A non-empty page advances searchPage, e.g. from 1 to 2 once page 2 arrives; an empty
        // page leaves the counter alone and puts the list into its no-more state.
        if (list.size() > 0) {
            searchPage++;
            rvOrder.loadMoreComplete();
            mAdapter.addData(list);
        } else {
            rvOrder.setNoMore(true);
        }
    }

    @Override
    public void refresh(List list) {
        // Replaces the adapter data rather than appending to it, and re-enables load-more, which
        // showEmpty may have turned off.
        showContent();
        rlEmpty.setVisibility(View.GONE);
        rvOrder.setVisibility(View.VISIBLE);
        rvOrder.setLoadingMoreEnabled(true);
        rvOrder.refreshComplete();
        mAdapter.setData(list);
    }

    @Override
    public void showError(Object error) {
        showToast(error.toString());
    }

    @Override
    public void errorConnect(Exception e) {
        // Both indicators are ended because the failed request may have been either a refresh or a
        // load-more.
        rvOrder.refreshComplete();
        rvOrder.loadMoreComplete();
        showToast(e.getMessage());
    }

    @Override
    public void onRefresh() {
        // A sortId outside 0 to 5 matches no case and keeps the previous status.
        switch (sortId) {
            case 0:
                status = "ALL";
                break;
            case 1:
                status = "INIT";
                break;
            case 2:
                status = "PENDING";
                break;
            case 3:
                status = "WAITREC";
                break;
            case 4:
                status = "SUCCESS";
                break;
            case 5:
                status = "CLOSED";
                break;
        }
        searchPage = 1;
        mPresenter.getSearchOrder(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), searchPage, status);
    }

    @Override
    public void onLoadMore() {
        // Asks for searchPage + 1 under the same status, e.g. page 3 after two pages have loaded.
        mPresenter.getSearchOrder(UserInfoSaver.getUserId(), UserInfoSaver.getToken(), searchPage + 1, status);
    }

    public class SearchOrderAdapter extends BaseRecylerAdapter {

        public SearchOrderAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated against parent to get its layout params but not attached; the RecyclerView
            // attaches it itself.
            View view = mInflater.inflate(R.layout.item_new_search_order, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            final PaginationBean.Pagination pagination = (PaginationBean.Pagination) getItem(position);
            viewHolder.tvBillCount.setText("共" + "\b" + pagination.getSumBillCount() + "\b张票");
            viewHolder.tvOrderNo.setText("订单号" + "\b" + pagination.getOrderNo());
            // Type "1" shows 纸, and any other type value shows 电.
            if (pagination.getOrderType().equals("1")) {
                viewHolder.tvOrderType.setText("纸");
            } else {
                viewHolder.tvOrderType.setText("电");
            }
            // The currency sign gets 12dp and the formatted amount 24dp; for "￥100.00" (length 7)
            // the spans cover 0–1 and 1–7.
            SpannableString ss = new SpannableString("￥" + PreciseComputeUtil.moneyFormat(pagination.getPayAmount()));
            ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(24, true), 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder.tvMoney.setText(ss);
            if (pagination.getOrderType().equals("1")) {
                // A recycled row of an e-bill order would keep its pay button.
                viewHolder.tvCirculate.setVisibility(View.VISIBLE);
                viewHolder.tvCirculate.setText("订单流转");
                // Integer.parseInt throws on a non-numeric status. Codes 0–3, 5 and 6 read as
                // pending and cancellable, 7 as pending without cancel, 8 as complete, and 10 and
                // 11 as cancelled.
                switch (Integer.parseInt(pagination.getStatus())) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        viewHolder.tvOrderStatus.setText("待完成");
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                        viewHolder.tvCancel.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        viewHolder.tvOrderStatus.setText("待完成");
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                        viewHolder.tvCancel.setVisibility(View.INVISIBLE);
                        break;
                    case 8:
                        viewHolder.tvOrderStatus.setText("已完成");
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.done_color));
                        viewHolder.tvCancel.setVisibility(View.INVISIBLE);
                        break;
                    case 10:
                    case 11:
                        viewHolder.tvOrderStatus.setText("已取消");
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.minorlow_color));
                        viewHolder.tvCancel.setVisibility(View.INVISIBLE);
                        break;
                }
            }
            // Electronic orders use the payStatus string; only INIT (unpaid) keeps the cancel and
            // pay buttons, and every other value hides both.
            if (pagination.getOrderType().equals("2")) {
                if ("INIT".equals(pagination.getPayStatus())) {
                    viewHolder.tvOrderStatus.setText("待付款");
                    viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    viewHolder.tvCancel.setVisibility(View.VISIBLE);
                    viewHolder.tvCirculate.setVisibility(View.VISIBLE);
                    viewHolder.tvCirculate.setText("立即付款");
                } else {
                    viewHolder.tvCancel.setVisibility(View.INVISIBLE);
                    viewHolder.tvCirculate.setVisibility(View.INVISIBLE);
                    if ("PENDING".equals(pagination.getPayStatus())) {
                        viewHolder.tvOrderStatus.setText("待完成");
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    } else if ("WAITREC".equals(pagination.getPayStatus())) {
                        viewHolder.tvOrderStatus.setText("票据待签收");
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
                    } else if ("CLOSED".equals(pagination.getPayStatus())) {
                        viewHolder.tvOrderStatus.setText("已取消");
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.minorlow_color));
                    } else if ("SUCCESS".equals(pagination.getPayStatus())) {
                        viewHolder.tvOrderStatus.setText("已完成");
                        viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.done_color));
                    }
                }
            }
            // Listeners are set again on each bind so that a recycled holder acts on the order it
            // now shows; pagination and position are captured as finals for that reason.
            viewHolder.tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showTipDialog(pagination.getId(), position);
                }
            });
            // Runs after the type-specific blocks, so a REQUIREMENT order loses the circulate or
            // pay button whatever its status set, and GONE also frees its space.
            if (pagination.getOrderKind().equals("REQUIREMENT")) {
                viewHolder.tvCirculate.setVisibility(View.GONE);
            }
            viewHolder.tvCirculate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Paper rows open circulation by orderNo; any other row opens payment with the
                    // id parsed to int, which throws if the id is not numeric.
                    if (pagination.getOrderType().equals("1")) {
                        bundle.clear();
                        bundle.putString("orderNo", pagination.getOrderNo());
                        openActivity(CirculationActivity.class, bundle);
                    } else {
                        bundle.clear();
                        bundle.putInt("id", Integer.parseInt(pagination.getId()));
                        openActivity(OrderPayActivity.class, bundle);
                    }
                }
            });
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Paper orders with status 10 or 11 only show a toast; the two type checks are
                    // independent, so a type other than "1" or "2" opens nothing.
                    if (pagination.getOrderType().equals("1")) {
                        if (pagination.getStatus().equals("10")) {
                            showToast("您的订单已取消，无法查看详情");
                        } else if (pagination.getStatus().equals("11")) {
                            showToast("您的订单已退款，无法查看详情");
                        } else {
                            bundle.clear();
                            bundle.putString("id", pagination.getId());
                            openActivity(PaperOrderInfoActivity.class, bundle);
                        }
                    }
                    if (pagination.getOrderType().equals("2")) {
                        bundle.clear();
                        bundle.putString("id", pagination.getId());
                        bundle.putString("orderKind", pagination.getOrderKind());
                        openActivity(ElecOrderInfoActivity.class, bundle);

                    }

                }
            });
        }

        private void showTipDialog(final String id, final int position) {
            // The order is cancelled only if the user confirms, through the Runnable handed to
            // DialogUtil, which passes the row's id to the presenter.
            DialogUtil.showDialog(mContext, true, "提示", "是否取消订单", null, new Runnable() {
                @Override
                public void run() {
                    mPresenter.cancleOrder(id);

                }
            });
        }

        /**
         * ButterKnife.bind fills these fields through the generated ViewHolder_ViewBinding, which
         * requires every id to be present in item_new_search_order.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_orderNo)
            TextView tvOrderNo;
            @BindView(R.id.tv_order_type)
            TextView tvOrderType;
            @BindView(R.id.tv_order_status)
            TextView tvOrderStatus;
            @BindView(R.id.tv_money)
            TextView tvMoney;
            @BindView(R.id.tv_bill_count)
            TextView tvBillCount;
            @BindView(R.id.tv_circulate)
            TextView tvCirculate;
            @BindView(R.id.tv_cancel)
            TextView tvCancel;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so EventBus keeps no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Empty marker event; posting it on the default EventBus makes a registered instance reload
     * page 1.
     */
    public static class RefreshEvent {}
}
