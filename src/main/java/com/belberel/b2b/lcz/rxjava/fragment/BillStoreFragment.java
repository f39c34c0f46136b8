/*
 * Runs the bill marketplace screen, which merges a list of promotional bills with a paged list of
 * ordinary bills into one scrolling list. Two presenters call back into it: updateBillList,
 * addBillList and endLoad for the normal list, and addActivityBillList for the promotional
 * entries. Each list callback stores its part and rebuilds the combined list from the last copy of
 * the other part, so the two requests may finish in either order. Filter values come from per-user
 * shared preferences read by refreshList, and sort order comes from a popup built once the
 * conditions arrive in updateUI. A floating cart icon slides out while the list scrolls and slides
 * back 800 ms after scrolling stops.
 */
package com.belberel.b2b.lcz.rxjava.fragment;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import butterknife.OnClick;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.BillIndexAdapter;
import com.belberel.b2b.lcz.adapter.SortListAdapter;
import com.belberel.b2b.lcz.html5.UserInfoSaver;
import com.belberel.b2b.lcz.model.BillInfoBean;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.model.ConditionBean;
import com.belberel.b2b.lcz.presenter.SelectBillPresenter;
import com.belberel.b2b.lcz.rxjava.base.RxWorkFragment;
import com.belberel.b2b.lcz.rxjava.presenter.ActivityBillPresenter;
import com.belberel.b2b.lcz.rxjava.presenter.BillListPresenter;
import com.belberel.b2b.lcz.rxjava.view.ActivityBillListView;
import com.belberel.b2b.lcz.rxjava.view.BillListView;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;
import com.belberel.b2b.lcz.view.activity.CertifyingActivity;
import com.belberel.b2b.lcz.view.activity.CorpCertFirstActivity;
import com.belberel.b2b.lcz.view.activity.LoginActivity;
import com.belberel.b2b.lcz.view.activity.SelectBillActivity;
import com.belberel.b2b.lcz.view.activity.ShopCartActivity;
import com.belberel.b2b.lcz.view.view_inter.SelectBillView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 说明：票据商城页
 */

public class BillStoreFragment extends RxWorkFragment<BillListPresenter> implements BillListView,ActivityBillListView, XRecyclerView.LoadingListener,SelectBillView, View.OnClickListener{

    /**
     * Local broadcast action; a broadcast with this action makes mReceiver rerun refreshList.
     */
    public final static String RERESH_ACTION = "com.belberel.b2b.lcz.findbill.refesh";
    public final static String TAG = "FindBillActivity";

    @BindView(R.id.rv_bill)
    XRecyclerView rvBill;

    @BindView(R.id.ll_find_bill_top)
    LinearLayout ll_find_bill_top_sort;

    @BindView(R.id.tv_sort)
    TextView tvSort;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    @BindView(R.id.tv_count)
    TextView tvCount;

    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;

    @BindView(R.id.swr)
    SwipeRefreshLayout swr;

    /**
     * Sort label inside the list header, kept in step with tvSort, the pinned copy in the layout.
     */
    private TextView tvHeaderSort;

    BillIndexAdapter mIndexAdapter;
    boolean isScrolling;

    /**
     * Last page-one result of the normal list, kept so addActivityBillList can append it after the
     * promotional entries.
     */
    private List<CartBean> normalBilllist = new ArrayList<>();
    /**
     * Last promotional list, kept so updateBillList can put it in front of the normal bills.
     */
    private List<CartBean> activityBillList = new ArrayList<>();

    /**
     * This is one-based. refreshList resets it to 1 and addBillList increments it once a next
     * page arrives.
     */
    private int listPage = 1;

    // 排序选择
    private PopupWindow popupWindow;
    private SortListAdapter sortListAdapter;

    /**
     * The filter fields below are reloaded from shared preferences by refreshList and reused
     * unchanged by onLoadMore, so every page of one listing uses the same filter.
     */
    private String acceptName; // (票面)企业名称
    private String billAmountId; // 票据面值ID
    private String expireDaysId; // 票据期限ID
    private String flaw; // 瑕疵ID
    private String annualRate; // 年化利率区间
    private String charge; // 服务费
    private String accepter; // 承兑行
    /**
     * Sort id sent with every list request; set from the chosen sort condition in updateUI's item
     * click handler.
     */
    private int ord = 0; // 排序方式

    private Animator outAnimation;
    private Animator inAnimation;

    /**
     * Created with the no-argument constructor, so it posts animationInTask to the looper of the
     * thread that built the fragment.
     */
    private Handler mHandler = new Handler();

    /**
     * True while the cart icon is fully shown. It becomes false as soon as the out-animation
     * starts and true again only when the in-animation ends.
     */
    private boolean isShowed =true;

    @Override
    protected void initInject() {
        // Fills mPresenter and mActivityBillListPresenter; initData and onActivityCreated use
        // both.
        getFragmentComponent().inject(this);
    }

    // 重试点击
    @Override
    protected void retryClick() {
        refreshList();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The activity-bill presenter gets this view attached here, and onDestroy detaches it.
        if (mActivityBillListPresenter != null) {
            mActivityBillListPresenter.attachView(this);
        }
    }

    /**
     * Injected separately from the base class presenter; initData also hands it to the adapter.
     */
    protected
    @Inject
    ActivityBillPresenter mActivityBillListPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_findbill;
    }

    @Override
    protected void initData() {
        setTitleName("票据商城");
        // Pull-to-refresh on the outer layout is turned off; refreshing goes through the
        // XRecyclerView's own onRefresh.
        swr.setEnabled(false);

        IntentFilter filter = new IntentFilter();
        filter.addAction(RERESH_ACTION);
        // Registered once per initData; onDestroy unregisters the same receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mReceiver, filter);
        setEmptyResource(rlEmpty, R.drawable.bill_empty,"没有合适的票据");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rvBill.setLayoutManager(mLayoutManager);
        mIndexAdapter = new BillIndexAdapter(getContext());
        mIndexAdapter.setmActivityBillPresenter(mActivityBillListPresenter);
        // Starts loading sort conditions; the reply arrives in updateUI, which builds the sort
        // popup. Until then tapping the sort label does nothing.
        selectBillPresenter.getConditions();
        rvBill.setAdapter(mIndexAdapter);

        rvBill.setLoadingListener(this);

        addHeaderView();
        // Clearing this user's stored filters before the first refreshList means a new screen
        // starts with the defaults refreshList falls back to.
        SharedPrefsUtil.clear("selectbill_" + UserInfoSaver.getUserId());
        refreshList();
        outAnimation = AnimatorInflater.loadAnimator(getContext(),
                R.animator.shopping_car_go_out);
        outAnimation.setTarget(rlIcon);
        // Starting the out-animation marks the icon as hidden right away, so a scroll-idle event
        // during the slide-out still schedules the return.
        outAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isShowed = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        inAnimation = AnimatorInflater.loadAnimator(getContext(),
                R.animator.shopping_car_come_in);

        inAnimation.setTarget(rlIcon);
        // Only the end of the slide-in marks the icon as shown again. A slide-in cancelled by a
        // new scroll leaves isShowed false, so the next idle state reschedules it.
        inAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isScrolling = false;
                isShowed = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        rvBill.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                Log.i(TAG, "lastVisibleItemPosition: " + layoutManager.findLastVisibleItemPosition()+
                        "childCount: " +layoutManager.getChildCount() + "itemCount: " +layoutManager.getItemCount());

                // Once scrolling stops, a hidden icon is scheduled to return after 800 ms.
                // Removing the earlier callback first keeps only one pending task.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!isShowed) {
                        mHandler.removeCallbacks(animationInTask);
                        mHandler.postDelayed(animationInTask, 800);
                    }

                }else { // 正在滚动
                    mHandler.removeCallbacks(animationInTask);
                    inAnimation.cancel();
                    if (isShowed) {
                        outAnimation.start();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The pinned sort bar shows only when the first fully visible position is 2 or
                // more. It is hidden at positions 0 and 1 and also when no item is fully visible,
                // which returns -1.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() > 0 && mLayoutManager.findFirstCompletelyVisibleItemPosition() != 1) {
                    ll_find_bill_top_sort.setVisibility(View.VISIBLE);
                } else {
                    ll_find_bill_top_sort.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    /**
     * Checks isShowed again when it runs, because the icon may already be back by the time the
     * delayed task fires.
     */
    private Runnable animationInTask = new Runnable() {
        @Override
        public void run() {
            if (!isShowed) {
                inAnimation.start();
            }
        }
    };

    // 添加头视图
    private void addHeaderView() {
        // Inflated without a parent, so its layout params are set by hand before it is added as
        // the list header.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_findbill_top_sort, null);
        tvHeaderSort = (TextView) view.findViewById(R.id.tv_sort);
        // The header's sort and filter labels share onClick with the pinned bar's @OnClick views,
        // so both copies behave the same.
        tvHeaderSort.setOnClickListener(this);
        view.findViewById(R.id.tv_filtrate).setOnClickListener(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rvBill.addHeaderView(view);
    }

    // 刷新列表
    private void refreshList() {
        // A refresh always restarts at page one. The next onLoadMore then asks for page 2.
        listPage = 1;

        // Preferences are keyed per user. Missing values fall back to the defaults given here,
        // which are also what a cleared key yields after initData.
        String selectBillKeyName = "selectbill_" + UserInfoSaver.getUserId();
        acceptName = SharedPrefsUtil.getValue(selectBillKeyName, "acceptName", "全部");
        billAmountId = SharedPrefsUtil.getValue(selectBillKeyName, "billAmount", "0");
        expireDaysId = SharedPrefsUtil.getValue(selectBillKeyName, "expireDays", "0");
        flaw = SharedPrefsUtil.getValue(selectBillKeyName, "flaw", "0");
        annualRate = SharedPrefsUtil.getValue(selectBillKeyName, "annualRate", "");
        charge = SharedPrefsUtil.getValue(selectBillKeyName, "charge", "");
        accepter = SharedPrefsUtil.getValue(selectBillKeyName, "accepter", "");

        // Requests page one with the current filters and sort. updateBillList or showEmpty
        // receives the result.
        mPresenter.getBillList(acceptName, billAmountId, expireDaysId, "2", flaw, annualRate, charge, accepter, listPage,ord);
        // Promotional bills are fetched in parallel; their reply comes back through
        // addActivityBillList.
        mActivityBillListPresenter.getActivityBillList();
    }

    ///////////////////////////////  普通票据列表接口回调  ///////////////////////////////

    @Override
    public void updateBillList(Object object) {
        showContent();
        dismissDialog();
        rlEmpty.setVisibility(View.INVISIBLE);
        rvBill.refreshComplete();
        rvBill.setLoadingMoreEnabled(true);
        // Replaces the stored normal list; later pages from addBillList go only to the adapter,
        // not into this list.
        normalBilllist = ((BillInfoBean) object).getContent();
        List<CartBean> allBillLists = new ArrayList<>();
        int size = activityBillList.size();

        // Promotional entries always come first. The adapter is told how many of them lead the
        // list, or -1 when there are none.
        if (size > 0) {
            allBillLists.addAll(activityBillList);
            mIndexAdapter.setActivity(size);
        } else {
            mIndexAdapter.setActivity(-1);
        }

        // The empty view appears only when both parts are empty. Example: 0 promotional and 0
        // normal bills leads to showEmpty; 2 and 0 still shows the two promotional entries.
        if (size == 0 && normalBilllist.size() == 0) {
            showEmpty();
            return;
        }

        allBillLists.addAll(normalBilllist);
        mIndexAdapter.setData(allBillLists);

        // 回到顶部
        rvBill.scrollToPosition(0);

    }

    ///////////////////////////////  加载更多接口回调  ///////////////////////////////

    @Override
    public void addBillList(Object object) {
        // Counting the page here, on success, means a failed load-more leaves listPage unchanged,
        // so the next attempt asks for the same page.
        listPage++;
        rvBill.loadMoreComplete();

        BillInfoBean mBillInfoBean = (BillInfoBean) object;
        // Appends straight to the adapter, after the current items.
        mIndexAdapter.addData(mBillInfoBean.getContent());
    }

    ///////////////////////////////  列表为空回调  ///////////////////////////////

    @Override
    public void showEmpty() {
        dismissDialog();
        // Clears the adapter and turns off load-more until the next updateBillList turns it back
        // on.
        mIndexAdapter.clear();
        mIndexAdapter.release();
        rvBill.refreshComplete();
        rvBill.setLoadingMoreEnabled(false);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    ///////////////////////////////  活动版票据列表  ///////////////////////////////

    @Override
    public void addActivityBillList(List planTypes) {
        // Keeps the new list for the next updateBillList, then rebuilds the combined list with the
        // normal bills received so far.
        activityBillList = planTypes;
        List<CartBean> allBillLists = new ArrayList<>();

        int size = planTypes.size();
        // The shortest countdown among the promotional entries, ignoring -1. Example: times -1,
        // 50, 30 give -1, then 50 at i=1 because the minimum is still -1, then 30 at i=2. The
        // result is 30.
        long minLimitRemainingTime = -1;
        if(size > 0){

            minLimitRemainingTime = ((CartBean)planTypes.get(0)).getLimitRemainingTime();
            for (int i = 1; i < size; i++) {
                long currentTime = ((CartBean)planTypes.get(i)).getLimitRemainingTime();
                if (minLimitRemainingTime == -1) {
                    minLimitRemainingTime = currentTime;
                }
                if (currentTime != -1 && currentTime < minLimitRemainingTime) {
                    minLimitRemainingTime = currentTime;
                }
            }

            // Any entry whose status is SECKILLING or PAYING forces the countdown to 0, overriding
            // the minimum found above.
            for (int i = 0; i < size; i++) {
                String status = ((CartBean)planTypes.get(i)).getLimitStatus();
                switch (status) {
                    case "SECKILLING":
                    case "PAYING":
                        minLimitRemainingTime = 0;
                        break;
                    case "DOWN":
                        break;
                }
            }

            allBillLists.addAll(activityBillList);
            mIndexAdapter.setActivity(size);
        } else {
            mIndexAdapter.setActivity(-1);
        }
        // Passed even when there are no promotional entries, so an empty list sends -1.
        mIndexAdapter.setRemainingTime(minLimitRemainingTime);
        if(size == 0 && normalBilllist.size() == 0){
            showEmpty();
            return;
        }

        allBillLists.addAll(normalBilllist);
        mIndexAdapter.setData(allBillLists);

        // 回到顶部
        rvBill.scrollToPosition(0);
    }

    @Override
    public void endLoad() {
        // The last page has come; onRefresh makes the list load pages again.
        isBottom = true;
        // Turns off further load-more in the list until a refresh resets it.
        rvBill.setNoMore(true);
    }

    @Override
    public void refreshBillList() {
        refreshList();
    }

    @Override
    public void refresh(List planTypes) {

    }

    @Override
    public void obsolete() {

    }

    @Override
    public void verifyUser(final String type) {
        // Type 4 goes straight to the cart. Types 0 and 1 prompt for certification and open
        // CorpCertFirstActivity on confirm. Types 2 and 3 show the in-review message and open
        // CertifyingActivity.
        if ("4".equals(type)) {
            openActivity(ShopCartActivity.class);
            return;
        }
        String title = "";
        String content = "";
        switch (type) {
            case "0":
            case "1":
                title = "立即认证";
                content = "您的企业还未认证，认证通过后才能使用此功能，是否立即认证？";
                break;
            case "2":
            case "3":
                title = "审核中";
                content = "您的企业认证正在审核中,审核通过后可以使用此功能";
                break;
        }

        DialogUtil.showDialog(getContext(), true, "提示", content, title, null, new Runnable() {
            @Override
            public void run() {
                if (!"2".equals(type) && !"3".equals(type)) {
                    openActivity(CorpCertFirstActivity.class);
                } else {
                    openActivity(CertifyingActivity.class);
                }
            }
        });
    }

    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        // Stops the pull-to-refresh spinner so the list stays usable after a failed request.
        rvBill.refreshComplete();
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void generateOrder(Object object) {

    }

    @Override
    public void onRefresh() {
        // A pull-down refresh reloads both lists and also refreshes the cart badge count.
        isBottom = false;

        refreshList();
        mPresenter.getCartCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates the cart badge each time the screen resumes, for example after returning from
        // the cart.
        mPresenter.getCartCount();
    }

    @Override
    public void onLoadMore() {
        // listPage is incremented only once the next page arrives in addBillList.
        mPresenter.getBillList(acceptName, billAmountId, expireDaysId, "2", flaw, annualRate, charge, accepter, listPage + 1,ord);
    }

    @Override
    public void showError(String message) {
        dismissDialog();
        rvBill.refreshComplete();
        showToast(message);
    }

    @Override
    public void showError(Object dealCode) {

    }

    /**
     * Ignores the intent's extras; any broadcast matching the registered filter reruns the full
     * refresh.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };

    @Override
    public void updateCartCount(int count) {
        // The badge is hidden for a count of 0 or less and capped as text. Example: 5 shows "5",
        // 150 shows "99+".
        if (count > 0) {
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.GONE);
        }

        if (count > 99) {
            tvCount.setText("99+");
        } else {
            tvCount.setText(String.valueOf(count));
        }

    }

    /**
     * Cleared by onRefresh and set by endLoad.
     */
    private boolean isBottom;

    @Override
    @OnClick({R.id.iv_shopping, R.id.tv_sort, R.id.tv_filtrate})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_sort:
                // 弹出选择栏
                if (popupWindow != null) {
                    Drawable drawable = getResources().getDrawable(R.drawable.sort_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tvHeaderSort.setCompoundDrawables(null, null, drawable, null);
                    tvSort.setCompoundDrawables(null, null, drawable, null);
                    popupWindow.showAsDropDown(tvSort);
                }
                break;
            case R.id.iv_shopping:
                // The cart opens only for a logged-in user; otherwise the login screen opens
                // instead.
                if (UserInfoSaver.isLogin()) {
                    openActivity(ShopCartActivity.class);
                } else {
                    showToast("您还未登录，请先登录");
                    openActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_filtrate:
                // Opened for a result. onActivityResult refreshes only when the result code equals
                // Constant.SELECT_BILL.
                openActivityResult(SelectBillActivity.class);
                break;
        }
    }

    /**
     * Created when the fragment is built, so it exists before initData calls getConditions.
     */
    private SelectBillPresenter selectBillPresenter = new SelectBillPresenter(this);

    @Override
    public void updateUI(Object o) {

        final ConditionBean bean = (ConditionBean) o;
        // The first sort condition becomes the initial label. The list must contain at least one
        // condition, or get(0) throws.
        tvSort.setText(bean.getOrdConditions().get(0).getName());
        tvHeaderSort.setText(bean.getOrdConditions().get(0).getName());

        ListView listView = new ListView(getContext());
        listView.setBackground(getResources().getDrawable(R.drawable.bg_rectangle_shadow));
        listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.setDivider(null);
        sortListAdapter = new SortListAdapter(getContext(), bean.getOrdConditions());
        listView.setAdapter(sortListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortListAdapter.setSelectedPosition(position);
                popupWindow.dismiss();
                tvSort.setText(bean.getOrdConditions().get(position).getName());
                tvHeaderSort.setText(bean.getOrdConditions().get(position).getName());

                // The chosen condition's id becomes the sort sent with every later request, and
                // refreshList reloads page one with it.
                ord = bean.getOrdConditions().get(position).getId();
                refreshList();
            }
        });
        // 创建一个PopupWindow
        // 参数1：contentView 指定PopupWindow的内容
        // 参数2：width 指定PopupWindow的宽度
        // 参数3：height 指定PopupWindow的高度
        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 获取焦点
        popupWindow.setFocusable(true);
        // 设置允许在外点击消失
        popupWindow.setOutsideTouchable(true);
        // 设置动画
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        // PopupWindow消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 恢复排序图标
                Drawable drawable = getResources().getDrawable(R.drawable.sort);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeaderSort.setCompoundDrawables(null, null, drawable, null);
                tvSort.setCompoundDrawables(null, null, drawable, null);
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mReceiver != null) {
            // Undoes the registration made in initData.
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mReceiver);
        }

        if (mActivityBillListPresenter != null) {
            mActivityBillListPresenter.detachView();
        }

        // Releases the adapter last, after the receiver and presenter can no longer deliver
        // updates.
        mIndexAdapter.release();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // refreshList rereads the stored filters, so values saved in those preferences while the
        // filter screen was open take effect now.
        if (resultCode == Constant.SELECT_BILL) {
            refreshList();
        }
    }
}
