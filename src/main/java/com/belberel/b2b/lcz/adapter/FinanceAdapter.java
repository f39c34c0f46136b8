/*
 * Shows financing bills in a RecyclerView. Each row takes a BillListBean.BillDetailBean from the
 * inherited data list and prints its bill amount, interest days and the financing amounts for the
 * bean's pricing type. A check box in the row mirrors the bean's checked flag. Ticking the box
 * writes the new state back to the bean and then passes the bean to the OnCheckListener registered
 * through setOnCheckListener, if one is set.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.BillListBean;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.HaveBillActivity;

import java.math.BigDecimal;

public class FinanceAdapter extends BaseRecylerAdapter {

    public FinanceAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView attaches the row itself.
        View view = mInflater.inflate(R.layout.item_havebill_new, parent, false);
        return new FinanceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FinanceViewHolder viewHolder = (FinanceViewHolder) holder;
        // The cast assumes the element at this position is a BillDetailBean; any other type fails
        // here with a ClassCastException.
        final BillListBean.BillDetailBean bean = (BillListBean.BillDetailBean) mData.get(position);
        // The check box is made visible only when the adapter was built with a HaveBillActivity
        // context; this method never hides it.
        if (mContext instanceof HaveBillActivity) {
            viewHolder.checkboxItem.setVisibility(View.VISIBLE);
        }
        viewHolder.tvBillAmount.setText("票据金额:\b￥" + PreciseComputeUtil.moneyFormat("" + bean.getBillMoney()));

        // type picks one of four price sets: 0 MD, 1 T+0, 2 T+1 and 3 T+2. Each case derives the
        // same two amounts from its own day count, price and invoice amount.
        switch (bean.type) {
            case 0://MD
                viewHolder.tvEndDays.setText("计息天数:\b" + bean.getMdDayCount() + "天");
                viewHolder.tvFinanceType.setText("预计融资金额");
                // The financing amount is the type's price less the sum of adjustment and flaw.
                // For example, a price of 10000 with adjustment 50 and flaw 30 gives 9920.
                BigDecimal financePriceMD = bean.getMdPrice().subtract(new BigDecimal(bean.getAdjustment() + bean.getFlaw()));

                // Subtracting the invoice amount gives the value for tvBillInvoice. With an
                // invoice amount of 120, the example above shows ￥9800 there and ￥9920 in
                // tvBillPrice.
                BigDecimal bookSubMDPrice = financePriceMD.subtract(bean.getMdInvoiceAmount());
                viewHolder.tvBillInvoice.setText("￥" + PreciseComputeUtil.moneyFormat("" + bookSubMDPrice));
                viewHolder.tvBillPrice.setText("￥" + PreciseComputeUtil.moneyFormat("" + financePriceMD));
                break;
            case 1://T0
                viewHolder.tvEndDays.setText("计息天数:\b" + bean.getT0DayCount() + "天");
                viewHolder.tvFinanceType.setText("T+0融资金额");
                BigDecimal financePriceT0 = bean.getT0Price().subtract(new BigDecimal(bean.getAdjustment() + bean.getFlaw()));
                BigDecimal bookSubT0Price = financePriceT0.subtract(bean.getT0InvoiceAmount());
                viewHolder.tvBillInvoice.setText("￥" + PreciseComputeUtil.moneyFormat("" + bookSubT0Price));
                viewHolder.tvBillPrice.setText("￥" + PreciseComputeUtil.moneyFormat("" + financePriceT0));
                break;
            case 2://T1
                viewHolder.tvEndDays.setText("计息天数:\b" + bean.getT1DayCount() + "天");
                viewHolder.tvFinanceType.setText("T+1融资金额");
                BigDecimal financePriceT1 = bean.getT1Price().subtract(new BigDecimal(bean.getAdjustment() + bean.getFlaw()));
                BigDecimal bookSubT1Price = financePriceT1.subtract(bean.getT1InvoiceAmount());
                viewHolder.tvBillInvoice.setText("￥" + PreciseComputeUtil.moneyFormat("" + bookSubT1Price));
                viewHolder.tvBillPrice.setText("￥" + PreciseComputeUtil.moneyFormat("" + financePriceT1));
                break;
            case 3://T2
                viewHolder.tvEndDays.setText("计息天数:\b" + bean.getT2DayCount() + "天");
                viewHolder.tvFinanceType.setText("T+2融资金额");
                BigDecimal financePriceT2 = bean.getT2Price().subtract(new BigDecimal(bean.getAdjustment() + bean.getFlaw()));
                BigDecimal bookSubT2Price = financePriceT2.subtract(bean.getT2InvoiceAmount());
                viewHolder.tvBillInvoice.setText("￥" + PreciseComputeUtil.moneyFormat("" + bookSubT2Price));
                viewHolder.tvBillPrice.setText("￥" + PreciseComputeUtil.moneyFormat("" + financePriceT2));
                break;
        }
        //事件
        viewHolder.checkboxItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the click has already toggled it, so the bean stores the
                // state the user now sees.
                bean.isChecked = ((CheckBox) v).isChecked();
                if (mOnCheckListener != null) {
                    mOnCheckListener.onChecked(bean);
                }
            }
        });
        // Restores this bean's own flag, because a recycled holder still shows the previous row's
        // state. setChecked does not fire the click listener, so this call reports nothing to
        // mOnCheckListener.
        viewHolder.checkboxItem.setChecked(bean.isChecked);
    }

    /**
     * Holds the six row views, which ButterKnife assigns from the item view when the holder is
     * created.
     */
    static class FinanceViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bill_amount)
        TextView tvBillAmount;
        @BindView(R.id.tv_end_days)
        TextView tvEndDays;
        @BindView(R.id.checkbox_item)
        CheckBox checkboxItem;
        @BindView(R.id.tv_bill_invoice)
        TextView tvBillInvoice;
        @BindView(R.id.tv_finance_type)
        TextView tvFinanceType;
        @BindView(R.id.tv_bill_price)
        TextView tvBillPrice;

        FinanceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * May stay null; the click handler checks for that before calling it.
     */
    OnCheckListener mOnCheckListener;

    public void setOnCheckListener(OnCheckListener OnCheckListener) {
        this.mOnCheckListener = OnCheckListener;
    }

    /**
     * Receives the bean whose check box was just clicked, after its isChecked field has been
     * updated.
     */
    public interface OnCheckListener {
        void onChecked(BillListBean.BillDetailBean bean);
    }
}
