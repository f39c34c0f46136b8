/*
 * Shows a paged list of cash-flow records and a year/month picker that scrolls the list to the
 * first record of the chosen date. initData wires the adapter, the loading and scroll listeners,
 * and asks the presenter for page 1. The presenter answers through refresh for a full reload or
 * through load for an appended page. refresh rebuilds three shared structures from the loaded rows
 * (titleMap, listYear and listMonth) and feeds them to the picker. A picked date goes through
 * smoothMoveToPosition, which may need a second pass from the scroll listener when the target is
 * still off screen.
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

import com.mercury.xrecyclerview.XRecyclerView;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.adapter.CashFlowHistoryAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.model.CashFlowHistoryBean;
import com.belberel.b2b.lcz.presenter.ListMorePresenter;
import com.belberel.b2b.lcz.utils.Constant;
import com.belberel.b2b.lcz.view.view_inter.UIListView;
import com.belberel.b2b.lcz.widget.pickerview.OptionsPickerView;
import com.belberel.b2b.lcz.widget.pickerview.view.PickerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  资金记录
 */
public class CashFlowHistoryActivity extends BaseTitleActivity implements UIListView, PickerListener, XRecyclerView.LoadingListener {
    /**
     * Maps a trade time to the list position of the first record in a run of equal trade times;
     * rebuilt on every refresh and read when a picker option is chosen.
     */
    private HashMap<String, Integer> titleMap = new HashMap<>();
    /**
     * Distinct years in the order first met in the data.
     */
    private ArrayList<String> listYear = new ArrayList<>();
    /**
     * Parallel to listYear: index i holds the distinct months found for listYear[i].
     */
    private ArrayList<ArrayList<String>> listMonth = new ArrayList<>();
    private OptionsPickerView mPickerView;
    /**
     * Set when the scroll target lies below the last visible row; the scroll listener then
     * finishes the move to mToPosition on the next scroll state change.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Number of the last page shown; reset to 1 on refresh and advanced only in load.
     */
    private int page;

    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.rv_cash)
    XRecyclerView rvCash;

    ListMorePresenter mPresenter;
    CashFlowHistoryAdapter mAdapter;



    @Override
    protected void retryClick() {
        onRefresh();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cash_flow_historyl;
    }

    @Override
    protected void initView() {
        setTitleName("提现记录");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mPresenter = new ListMorePresenter(this);
        mAdapter = new CashFlowHistoryAdapter(this);
        // The adapter gets this activity as PickerListener, so a row in the list can open the date
        // picker through showPicker.
        mAdapter.setPickerListener(this);
        rvCash.setLayoutManager(new LinearLayoutManager(this));
        rvCash.setLoadingListener(this);
        rvCash.setAdapter(mAdapter);
        rvCash.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before the second pass, so that pass only re-arms it if the
                // target is still below the visible rows.
                if (mShouldScroll) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rvCash, mToPosition);
                }
            }
        });
        //资金记录日期选择器
        mPickerView = new OptionsPickerView(this);
        page = 1;
        mPresenter.getCashFlowHistory(page, Constant.REFRESH);
    }

    /**
     * Example with visible rows at layout positions 10 to 17: target 5 uses
     * smoothScrollToPosition; target 12 gives movePosition 2 and scrolls by that child's top so it
     * lands at the top edge; target 25 scrolls until it appears and flags a second pass to align
     * it to the top.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            int movePosition = position - firstItem;
            // movePosition indexes the current children, so it is checked against getChildCount
            // before getChildAt.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    //选择器数据源及回调事件
    public void initPicker() {
        mPickerView.setPicker(listYear, listMonth, true);
        mPickerView.setCyclic(false);
        // Opens on the first year and that year's first month.
        mPickerView.setSelectOptions(0, 0);
        mPickerView.setLabels("年",  "月");
        mPickerView.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String year = listYear.get(options1);
                // option2 indexes the month list of the picked year, because listMonth is parallel
                // to listYear.
                String month = listMonth.get(options1).get(option2);
                String key =  year + "-" + month;
                int position = titleMap.get(key).intValue();
                if(position>=0){
                    smoothMoveToPosition(rvCash, position);
                }
            }
        });
    }

    @Override
    public void refresh(List data) {
        rvCash.refreshComplete();
        if (data != null && !data.isEmpty()) {
            showContent();
            mAdapter.setData(data);
            // Cleared before rebuilding so a refresh with different data keeps no stale years,
            // months or positions.
            titleMap.clear();
            listYear.clear();
            listMonth.clear();
            for (int i = 0; i < data.size(); i++) {
                CashFlowHistoryBean.ContentBean content = (CashFlowHistoryBean.ContentBean) data.get(i);
                String time = content.getTradeTime();
                // The year is the text before the first '-' in the trade time.
                String[] str = time.split("-");
                String year = str[0];
                if (!listYear.contains(year)) {
                    listYear.add(year);
                }
                // A position is stored only where the trade time differs from the previous row's,
                // so each run maps to its first index; times A, A, B give A to 0 and B to 2.
                if(i==0){
                    titleMap.put(time,i);
                }else{
                    CashFlowHistoryBean.ContentBean preContent = (CashFlowHistoryBean.ContentBean) data.get(i-1);
                    String end = content.getTradeTime();
                    String start = preContent.getTradeTime();
                    if(start!=null&&end!=null){
                        if(!end.equals(start)){
                            titleMap.put(time,i);
                        }
                    }
                }
            }
            // For each year, collects months from rows of that year in first-seen order without
            // duplicates, and appends them in listYear order to keep the two lists parallel.
            for (String year : listYear) {
                ArrayList<String> month = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    String[] time = ((CashFlowHistoryBean.ContentBean) data.get(i)).getTradeTime().split("-");
                    String mYear = time[0];
                    String mMonth = time[1];
                    if (mYear.equals(year)) {
                        if(!month.contains(mMonth)){
                            month.add(mMonth);
                        }
                    }
                }
                listMonth.add(month);
            }
            // The picker is rebuilt only here, so rows appended by load add no picker dates or
            // positions.
            initPicker();
        } else {
            showEmpty();
        }
    }

    @Override
    public void load(List data) {
        rvCash.loadMoreComplete();
        if (data != null) {
            if (data.size() > 0) {
                page++;
                mAdapter.addData(data);
                rvCash.loadMoreComplete();
            } else {
                rvCash.setNoMore(true);
            }
        }
    }

    @Override
    public void showError(Object errorMsg) {
        showToast(errorMsg.toString());
    }

    @Override
    public void errorConnect(Exception e) {
        showToast(getResources().getString(R.string.error_connect));
    }

    @OnClick({R.id.btn_top_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The reload runs 1000 ms later on the list's handler; page returns to 1 so the next
        // load-more asks for page 2.
        rvCash.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                mPresenter.getCashFlowHistory(page, Constant.REFRESH);
                rvCash.refreshComplete();//加载完成

            }
        }, 1000);


    }

    @Override
    public void onLoadMore() {
        // page is advanced only when the next page arrives in load, so a failed request asks for
        // the same page number on the next load.
        mPresenter.getCashFlowHistory(page + 1, Constant.MORE);
    }

    @Override
    public void showEmpty() {
        // Removes all rows before the empty-state toast.
        mAdapter.clear();
        showToast("记录为空");
    }

    @Override
    public void showPicker() {
        // Reached through the PickerListener handed to the adapter in initData.
        mPickerView.show();
    }

}
