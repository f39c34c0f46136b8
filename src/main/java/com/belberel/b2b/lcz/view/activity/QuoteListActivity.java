/*
 * Shows the user's quote orders in a swipe-to-refresh list. It loads them through
 * QueryQuotePresenter and gets the results back through the QueryQuoteOrderView callbacks.
 * initData wires up the list and starts the first query with a progress dialog. updateUI,
 * showEmpty, showError and errorConnect each dismiss that dialog. The inner adapter draws each
 * quote according to its order status, puts a time header over rows and asks for confirmation
 * before a delete. The confirmed quote is kept in the bean field, so deleteSuccess can take that
 * row out of the adapter and switch to the empty view once no rows remain.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.base.BaseTitleActivity;
import com.belberel.b2b.lcz.container.ImageContainer;
import com.belberel.b2b.lcz.model.QuoteBean;
import com.belberel.b2b.lcz.presenter.QueryQuotePresenter;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.DialogUtil;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.view_inter.QueryQuoteOrderView;

import java.util.List;

@SuppressWarnings("unchecked")
public class QuoteListActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, QueryQuoteOrderView {

    QueryQuoteAdapter mAdapter;
    @BindView(R.id.rv_query)
    RecyclerView rvQuery;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout swLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Created in initData; retryClick and onRefresh both call it, so they rely on initData having
     * run first.
     */
    QueryQuotePresenter mPresenter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_query_list;
    }

    @Override
    protected void retryClick() {
        mPresenter.queryQuoteOrder();
    }

    @Override
    protected void initView() {
        setTitleStyle("返回", null);
        setTitleName("报价列表");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        ImageContainer.clearAll();
        swLayout.setOnRefreshListener(this);
        swLayout.setColorSchemeResources(R.color.main_color);
        setEmptyResource(rlEmpty, R.drawable.credit_empty, "暂无报价列表");
        // The presenter and adapter are built before the first query is issued, because the result
        // callbacks write into mAdapter.
        mPresenter = new QueryQuotePresenter(this);
        mAdapter = new QueryQuoteAdapter(this);
        rvQuery.setLayoutManager(new LinearLayoutManager(this));
        rvQuery.setAdapter(mAdapter);
        mPresenter.queryQuoteOrder();
        // The dialog is shown after the query starts, and the result callbacks dismiss it.
        progressDialog.show();
    }

    @Override
    @OnClick(R.id.btn_top_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
        }
    }

    /**
     * Any error hides the list and shows the empty view; object must be non-null because its
     * toString is shown as the toast.
     */
    @Override
    public void showError(Object object) {
        dismissDialog();
        showToast(object.toString());
        rvQuery.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        dismissDialog();
        rvQuery.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The swipe spinner is stopped right after the query is sent, not when its result arrives, so
     * a pull-to-refresh shows no progress while loading.
     */
    @Override
    public void onRefresh() {
        mPresenter.queryQuoteOrder();
        swLayout.setRefreshing(false);
    }

    /**
     * Quote last confirmed for deletion by the adapter's dialog callbacks; it holds a single item,
     * overwritten by each new confirmation, and deleteSuccess removes exactly this one.
     */
    QuoteBean bean = null;

    /**
     * Removes the row held in bean and, when the adapter has no rows left, switches to the empty
     * view; showEmpty also dismisses the dialog.
     */
    @Override
    public void deleteSuccess(String str) {
        mAdapter.remove(bean);
        if (mAdapter.getData().isEmpty()){
            showEmpty();
        }
    }

    /**
     * Replaces the adapter's whole data set with list and swaps the empty view for the list.
     */
    @Override
    public void updateUI(List list) {
        dismissDialog();
        showContent();
        rvQuery.setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        mAdapter.setData(list);
    }

    /**
     * Only dismisses the dialog and shows the connection-error text; unlike showError, it leaves
     * the list and empty views as they were.
     */
    @Override
    public void errorConnect(Exception e) {
        dismissDialog();
        showToast(getResources().getString(R.string.error_connect));
    }


    /**
     * Draws QuoteBean rows held in the base adapter's mData. Each bind resets every view it
     * touches, because RecyclerView reuses holders across rows.
     */
    class QueryQuoteAdapter extends BaseRecylerAdapter {

        private QueryQuoteAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.item_quote_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final QuoteBean quoteBean = (QuoteBean) mData.get(position);
            final ViewHolder viewHolder = (ViewHolder) holder;
            // Status 3 shows the invalid layout, which has its own delete button, in place of the
            // valid layout.
            if (quoteBean.getOrderStatus() == 3) {
                viewHolder.rlInvalid.setVisibility(View.VISIBLE);
                viewHolder.llValid.setVisibility(View.GONE);
            } else {
                viewHolder.rlInvalid.setVisibility(View.GONE);
                viewHolder.llValid.setVisibility(View.VISIBLE);
            }
            // Only statuses 1 and 2 have amounts; any other status, 3 included, shows placeholder
            // text in the muted colour. Text and colour are set in both branches so a recycled
            // holder does not keep the previous row's values.
            if (quoteBean.getOrderStatus() == 1 || quoteBean.getOrderStatus() == 2) {
                viewHolder.tvBillMoney.setText("票据金额：￥" + (PreciseComputeUtil.moneyFormat(quoteBean.getBillMoney())));
                viewHolder.tvRateDays.setText("计息天数：" + quoteBean.getDayDuring());
                viewHolder.tvTaxMoney.setText("￥" + PreciseComputeUtil.moneyFormat("" + quoteBean.getDisscountMoneyMd()));
                viewHolder.tvTaxMoney.setTextColor(getResources().getColor(R.color.main_color));
                // The discount column shows the sum of the discount money and the invoice amount,
                // e.g. 100.00 and 5.00 give 105.00 before moneyFormat formats it.
                viewHolder.tvDiscountMoney.setText("￥" + PreciseComputeUtil.moneyFormat(""+quoteBean.getDisscountMoneyMd().add(quoteBean.getInvoiceAmountMd())));
                viewHolder.tvDiscountMoney.setTextColor(getResources().getColor(R.color.main_color));
            } else {
                viewHolder.tvBillMoney.setText("票据金额: 报价中");
                viewHolder.tvRateDays.setText("计息天数: 报价中");
                viewHolder.tvTaxMoney.setText("报价中...");
                viewHolder.tvTaxMoney.setTextColor(getResources().getColor(R.color.minorlow_color));
                viewHolder.tvDiscountMoney.setText("报价中...");
                viewHolder.tvDiscountMoney.setTextColor(getResources().getColor(R.color.minorlow_color));
            }

            if (needTitle(position)) {
                viewHolder.tvTime.setText(DateUtils.formatStr(quoteBean.getCreateTime()));
                viewHolder.tvTime.setVisibility(View.VISIBLE);
            } else
                viewHolder.tvTime.setVisibility(View.GONE);

            // Both delete buttons run the same confirm-then-delete flow. The listeners are rebuilt
            // on each bind so that they capture this row's quoteBean, not a quote from an earlier
            // bind.
            viewHolder.tvDeleteInvalid.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showAskingDialog(QuoteListActivity.this, "确定要删除这条报价票据吗？", getResources().getColor(R.color.warn_color), getResources()
                            .getColor(R.color.main_color), R.drawable.asking_icon, null, new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.deleteOrder(quoteBean.getId());
                            bean = quoteBean;
                        }
                    });
                }
            });

            viewHolder.tvDelte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtil.showAskingDialog(QuoteListActivity.this, "确定要删除这条报价票据吗？", getResources().getColor(R.color.warn_color), getResources()
                            .getColor(R.color.main_color), R.drawable.asking_icon, null, new Runnable() {
                        @Override
                        public void run() {
                            mPresenter.deleteOrder(quoteBean.getId());
                            bean = quoteBean;
                        }
                    });
                }
            });

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Statuses 1, 2 and 3 open BillInfoActivity with the quote id under the key
                    // "id"; any other status only shows a toast.
                    if (quoteBean.getOrderStatus() == 1 || quoteBean.getOrderStatus() == 2 || quoteBean.getOrderStatus()==3) {
                        Intent intent = new Intent(QuoteListActivity.this, BillInfoActivity.class);
                        intent.putExtra("id",quoteBean.getId());
                        startActivity(intent);
                    }else {
                        showToast("仍在报价中,无法查看详情");
                    }

                }
            });
        }

        /**
         * Decides whether a row shows its time header. The first row always does, and a later row
         * does only when DateUtils.format gives a different string for it than for the row above.
         * For formatted strings A, A, B at positions 0 to 2, headers appear at 0 and 2. Negative
         * positions, missing items or null formatted strings give no header.
         */
        private boolean needTitle(int position) {
            if (position == 0)
                return true;
            if (position < 0)
                return false;

            QuoteBean item = (QuoteBean) getItem(position);
            QuoteBean lastItem = (QuoteBean) getItem(position - 1);
            if (item == null || lastItem == null)
                return false;

            String curString = DateUtils.format(item.getCreateTime());
            String lastString = DateUtils.format(lastItem.getCreateTime());

            if (lastString == null || curString == null)
                return false;

            return !curString.equals(lastString);
        }

        /**
         * Holds the row views, found once by id in the constructor, so each bind reuses them
         * instead of searching the layout again.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvTime, tvBillMoney, tvRateDays, tvTaxMoney, tvDiscountMoney, tvDelte, tvDeleteInvalid;
            LinearLayout llValid;
            RelativeLayout rlInvalid;

            public ViewHolder(View view) {
                super(view);
                tvTime = (TextView) view.findViewById(R.id.tv_time);
                tvBillMoney = (TextView) view.findViewById(R.id.tv_bill_money);
                tvRateDays = (TextView) view.findViewById(R.id.tv_rate_days);
                tvTaxMoney = (TextView) view.findViewById(R.id.tv_tax_money);
                tvDiscountMoney = (TextView) view.findViewById(R.id.tv_discount_money);
                tvDelte = (TextView) view.findViewById(R.id.tv_delete);
                tvDeleteInvalid = (TextView) view.findViewById(R.id.tv_delete_invalid);
                llValid = (LinearLayout) view.findViewById(R.id.ll_valid);
                rlInvalid = (RelativeLayout) view.findViewById(R.id.rl_invalid);
            }
        }
    }
}
