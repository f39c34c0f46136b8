/*
 * Shows a paged list of cash records that can be filtered by record type and by a date picked in
 * one shared drop-down popup. Filter state lives in sortId, status, time and page. onRefresh turns
 * sortId into a status code and, after a one-second delay, asks ListMorePresenter for page 1,
 * whose reply arrives in refresh(). onLoadMore asks for the following page, and load() appends it
 * and advances page. The filter labels exist twice, in the list header and in a bar pinned above
 * the list, and every label or arrow change is made on both. initData must run before any click,
 * since it builds the header labels, the popup and the picker.
 */
package com.belberel.b2b.lcz.view.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.CashAdapter;
import com.belberel.b2b.lcz.adapter.OrderSortListAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.ConditionBean;
import com.belberel.b2b.lcz.presenter.ListMorePresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.view.view_inter.UIListView;
import com.belberel.b2b.lcz.widget.pickerview.TimePickerView;
import com.belberel.b2b.lcz.widget.pickerview.view.WheelTime;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/***********************************************
 * @description 资金流水页面
 ***********************************************/
public class CashDetailActivity extends BaseTitleActivity implements UIListView, XRecyclerView.LoadingListener {

    /**
     * List of cash records; initData gives it the adapter, the loading listener and the extra
     * header that holds the second set of filter labels.
     */
    @BindView(R.id.rv_cash) XRecyclerView rvCash;
    /**
     * tvSort and tvTimeSort sit in the pinned bar ll_order_sort_top, while their twins
     * tvHeaderSort and tvHeaderTimeSort are found by hand in addHeaderView, so each text or icon
     * change is made on both pairs.
     */
    @BindView(R.id.tv_sort) TextView tvSort;
    @BindView(R.id.tv_time_sort) TextView tvTimeSort;

    CashAdapter mAdapter;
    ListMorePresenter mPresenter;
    /**
     * Captured once in initData; the picker starts on this date and tv_reset returns it here, so
     * it stays the date the screen was opened.
     */
    private Calendar endDate;
    /**
     * Last page loaded; set to 1 before each refresh request and raised by load() only when a
     * non-empty page arrives.
     */
    private int page;
    /**
     * Menu index and list item id, 0 to 8; onRefresh maps it to status and it indexes menus
     * directly.
     */
    private int sortId = 0;
    /**
     * Status code sent with every request; empty for the first menu entry.
     */
    private String status = "";
    /**
     * Empty when no date is chosen, otherwise the decimal string of a millisecond time at the end
     * of the chosen day.
     */
    private String time = "";
    private TextView tvHeaderSort;
    private TextView tvHeaderTimeSort;
    private String[] menus;
    /**
     * One popup holds both the type list and the date picker; the click that opens it decides
     * which of the two is visible.
     */
    private PopupWindow popupWindow;
    View timePicker;
    private WheelTime wheelTime;
    private OrderSortListAdapter sortListAdapter;
    ListView lvTypeSort;
    @BindView(R.id.ll_order_sort_top)
    LinearLayout ll_order_sort_top;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cash_detail;
    }

    @Override
    protected void retryClick() {
        onRefresh();
    }

    @Override
    protected void initView() {
        setTitleName("资金流水");
    }

    @Override
    protected void initData(Bundle bundle) {
        mPresenter = new ListMorePresenter(this);
        mAdapter = new CashAdapter(this);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvCash.setLoadingListener(this);
        rvCash.setLayoutManager(linearLayoutManager);
        rvCash.setAdapter(mAdapter);
        rvCash.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the pinned bar only when the first fully visible position is 2 or more;
                // positions 0 and 1, and -1 when no item is fully visible, hide it.
                if ((linearLayoutManager.findFirstCompletelyVisibleItemPosition() > 0) && (linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 1)) {
                    ll_order_sort_top.setVisibility(View.VISIBLE);
                } else {
                    ll_order_sort_top.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Must run before the labels are set below, because it creates tvHeaderSort and
        // tvHeaderTimeSort.
        addHeaderView();
        final List<ConditionBean.OptionBean> list = new ArrayList<>();

        // Each entry's id is its index, and onRefresh maps ids 0 to 8 to status codes in this same
        // order, so adding or moving an entry needs a matching case there.
        menus = new String[]{"全部", "出金", "转账", "冻结", "解冻", "支付冻结","解冻支付","调账入款","错账调回"};
        for (int i = 0; i < menus.length; i++) {
            ConditionBean.OptionBean bean = new ConditionBean.OptionBean();
            bean.setId(i);
            bean.setName(menus[i]);
            list.add(bean);
        }

        View view = LayoutInflater.from(this).inflate(R.layout.layout_cash_type_sort_popwindow, null);
        lvTypeSort = (ListView) view.findViewById(R.id.lv_type_sort);
        timePicker = view.findViewById(R.id.timepicker);
        // Reset and confirm go to this activity's onClick, as do the header labels wired in
        // addHeaderView.
        view.findViewById(R.id.tv_reset).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
        tvSort.setText(menus[sortId]);
        tvHeaderSort.setText(menus[sortId]);
        sortListAdapter = new OrderSortListAdapter(this, list);
        sortListAdapter.setSelectedPosition(sortId);
        lvTypeSort.setAdapter(sortListAdapter);
        // Picking a type closes the popup, copies its name to both labels and reloads from page 1
        // through onRefresh.
        lvTypeSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortListAdapter.setSelectedPosition(position);
                popupWindow.dismiss();
                tvSort.setText(list.get(position).getName());
                tvHeaderSort.setText(list.get(position).getName());
                sortId = list.get(position).getId();
                onRefresh();
            }
        });


        // popupWindow设置
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
        // Any dismissal, outside taps included, turns all four arrows back to the closed icon that
        // tv_sort and tv_time_sort swapped out.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Drawable drawable = getResources().getDrawable(R.drawable.sort);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeaderSort.setCompoundDrawables(null, null, drawable, null);
                tvSort.setCompoundDrawables(null, null, drawable, null);
                tvHeaderTimeSort.setCompoundDrawables(null, null, drawable, null);
                tvTimeSort.setCompoundDrawables(null, null, drawable, null);    //设置图片位置，0 1 2 3对应左 上 右 下
            }
        });


        tvTimeSort.setText("本月");
        tvHeaderTimeSort.setText("本月");
        // The picker widgets live inside the popup view, so the wheel can be built only after that
        // view is inflated above.
        wheelTime = new WheelTime(timePicker, TimePickerView.Type.YEAR_MONTH_DAY);
        endDate = Calendar.getInstance();
        wheelTime.setRangeDate(null, endDate);
        wheelTime.setPicker(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
        wheelTime.setCyclic(false);
        // First load, without the one-second delay onRefresh adds; empty status and time match
        // sortId 0 and no date.
        page = 1;
        mPresenter.getCashDetail(page, status, time, Constant.REFRESH);
    }

    private void addHeaderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.view_cash_top_sort, null);
        tvHeaderSort = (TextView) view.findViewById(R.id.tv_sort);
        tvHeaderSort.setOnClickListener(this);
        tvHeaderTimeSort = (TextView) view.findViewById(R.id.tv_time_sort);
        tvHeaderTimeSort.setOnClickListener(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rvCash.addHeaderView(view);
    }

    /**
     * A null list only ends the spinner, an empty one marks the end, and a non-empty one is
     * appended and advances page, e.g. from 3 to 4.
     */
    @Override
    public void load(List list) {
        rvCash.loadMoreComplete();
        if (list != null) {
            if (list.size() > 0) {
                page++;
                mAdapter.addData(list);
                rvCash.loadMoreComplete();
            } else {
                rvCash.setNoMore(true);
            }
        }
    }

    /**
     * Replaces the adapter data, or on null or empty clears the list through showEmpty; page is
     * left alone because onRefresh already set it to 1.
     */
    @Override
    public void refresh(List list) {
        rvCash.refreshComplete();
        if (list != null && list.size() > 0) {
            showContent();
            mAdapter.setData(list);
        } else {
            showEmpty();
        }
    }

    @Override
    public void showError(Object result) {
        showToast(result.toString());
    }

    /**
     * Stops the load-more spinner and shows the connection error text.
     */
    @Override
    public void errorConnect(Exception e) {
        rvCash.loadMoreComplete();
        showToast(getResources().getString(R.string.error_connect));
    }

    /**
     * Shared handler for the pinned labels and back button bound by ButterKnife, and for the
     * header labels and popup buttons wired in code.
     */
    @Override
    @OnClick({R.id.btn_top_left, R.id.tv_sort, R.id.tv_time_sort})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_confirm:
                // The picker is visible only when the popup was opened from a time label, so
                // confirming from the type list keeps the earlier time.
                if(timePicker.getVisibility() == View.VISIBLE){
                    // 取所选日期当天的最后一毫秒
                    time = String.valueOf(DateUtils.strToLong(wheelTime.getTime()) + 86400000L - 1L);
                    tvHeaderTimeSort.setText(DateUtils.long2Str(Long.parseLong(time)));
                    tvTimeSort.setText(DateUtils.long2Str(Long.parseLong(time)));
                }
                // 恢复图标
                Drawable drawable = getResources().getDrawable(R.drawable.sort);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tvHeaderSort.setCompoundDrawables(null, null, drawable, null);
                tvSort.setCompoundDrawables(null, null, drawable, null);
                tvHeaderTimeSort.setCompoundDrawables(null, null, drawable, null);
                tvTimeSort.setCompoundDrawables(null, null, drawable, null);    //设置图片位置，0 1 2 3对应左 上 右 下

                onRefresh();
                popupWindow.dismiss();
                break;
            case R.id.tv_reset:
                // Returns both filters to their defaults: picker on endDate, no time, first type,
                // default labels, then a reload.
                wheelTime.setPicker(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));
                time = "";
                sortId = 0;
                tvSort.setText(menus[sortId]);
                tvHeaderSort.setText(menus[sortId]);
                tvHeaderTimeSort.setText("本月");
                tvTimeSort.setText("本月");
                // 恢复图标
                Drawable drawable1 = getResources().getDrawable(R.drawable.sort);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                tvHeaderSort.setCompoundDrawables(null, null, drawable1, null);
                tvSort.setCompoundDrawables(null, null, drawable1, null);
                tvHeaderTimeSort.setCompoundDrawables(null, null, drawable1, null);
                tvTimeSort.setCompoundDrawables(null, null, drawable1, null);    //设置图片位置，0 1 2 3对应左 上 右 下

                onRefresh();
                popupWindow.dismiss();
                break;
            case R.id.tv_sort:
                if (popupWindow != null) {
                    Drawable drawable2 = getResources().getDrawable(R.drawable.sort_up);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tvHeaderSort.setCompoundDrawables(null, null, drawable2, null);
                    tvSort.setCompoundDrawables(null, null, drawable2, null);
                    // Opens the popup in type mode with the list shown and the picker hidden; the
                    // up arrow stays until onDismiss swaps it back.
                    lvTypeSort.setVisibility(View.VISIBLE);
                    timePicker.setVisibility(View.GONE);
                    popupWindow.showAsDropDown(tvSort);
                }
                break;
            case R.id.tv_time_sort:
                if (popupWindow != null) {
                    Drawable drawable2 = getResources().getDrawable(R.drawable.sort_up);
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tvHeaderTimeSort.setCompoundDrawables(null, null, drawable2, null);
                    tvTimeSort.setCompoundDrawables(null, null, drawable2, null);
                    // Opens the same popup in date mode, anchored under tvSort as well.
                    lvTypeSort.setVisibility(View.GONE);
                    timePicker.setVisibility(View.VISIBLE);
                    popupWindow.showAsDropDown(tvSort);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps sortId to a status code, then after one second resets page to 1 and requests a refresh;
     * the posted task reads status and time when it runs, so their values at that moment are what
     * gets sent.
     */
    @Override
    public void onRefresh() {
        switch (sortId) {
            case 0: //全部
                status = "";
                break;
            case 1: //出金
                status = "ZXCJ";
                break;
            case 2: //转账
                status = "ZXQZZZ";
                break;
            case 3: //冻结
                status = "ZXQZDJ";
                break;
            case 4: //解冻
                status = "ZXQZJD";
                break;
            case 5: //支付冻结
                status = "ZXQZZFDJ";
                break;
            case 6: //解冻支付
                status = "ZXQZJDZF";
                break;
            case 7: //调账入款
                status = "TZRK";
                break;
            case 8: //错账调回
                status = "CZHT";
                break;
        }
        rvCash.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.getCashDetail(page, status, time, Constant.REFRESH);
            }
        }, 1000L);
    }

    @Override
    public void onLoadMore() {
        // Waits one second, then asks for the page after page with the current filters.
        rvCash.postDelayed(new Runnable() {
            @Override
            public void run() {
                // page is raised only once the next page arrives in load(), so a failed request
                // asks for the same page again.
                // Code 201 marks a page load, so the reply goes to load() and is appended.
                mPresenter.getCashDetail(page + 1, status, time, Constant.MORE);
            }
        }, 1000L);
    }

    /**
     * Clears the adapter so rows from the previous filter do not stay visible, then shows a toast.
     */
    @Override
    public void showEmpty() {
        mAdapter.clear();
        showToast("记录为空");
    }
}
