/*
 * Shows a RecyclerView list of financed bills read from mData, which comes from BaseRecylerAdapter
 * along with mContext and mInflater. Each row is inflated once in onCreateViewHolder and refilled
 * in onBindViewHolder. A filled row shows the bill code and the days left colored by urgency. It
 * also maps the bank type and order status from integer codes to labels, and shows the bill amount
 * with a small currency sign and larger digits.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.BillFinancialBean;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;

public class PaperBillFinanceAdapter extends BaseRecylerAdapter<BillFinancialBean.BillDetailInfo> {
    public PaperBillFinanceAdapter(Context context) {
        super(context);
        // Sets mContext and mInflater after the super call. onCreateViewHolder needs the inflater
        // and getColor needs the context.
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false gives the row the RecyclerView's layout params without
        // attaching it; RecyclerView attaches it later.
        View itemView = mInflater.inflate(R.layout.item_paper_billfinance, parent, false);
        return new BillFinanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillFinanViewHolder billFinanViewHolder = (BillFinanViewHolder) holder;
        BillFinancialBean.BillDetailInfo billDetailInfo = mData.get(position);
        billFinanViewHolder.tvBillCode.setText("票号\t" + billDetailInfo.getBillcode());
        billFinanViewHolder.tvEndDays.setText("还有" + billDetailInfo.getDayAmount() + "天到期");
        billFinanViewHolder.tvEndDays.setTextColor(getColor(billDetailInfo.getDayAmount()));
        switch (billDetailInfo.getBankType()) {
            //银行类型(1：国股银行、2：城商银行、3：农商外资、4、农合农信、5、村镇银行)
            case 1:
                billFinanViewHolder.tvBankType.setText("国股银行");
                break;
            case 2:
                billFinanViewHolder.tvBankType.setText("城商银行");
                break;
            case 3:
                billFinanViewHolder.tvBankType.setText("农商外资");
                break;
            case 4:
                billFinanViewHolder.tvBankType.setText("农合农信");
                break;
            case 5:
                billFinanViewHolder.tvBankType.setText("村镇银行");
                break;
        }
        SpannableString billMoney = new SpannableString("￥" + PreciseComputeUtil.moneyFormat(billDetailInfo.getBillMoney() + ""));
        // Two size spans: index 0, the currency sign, at 12, and the rest at 24. The true flag
        // makes both sizes dp. For example, in "￥1,000.00" the sign is 12 dp and "1,000.00" is 24
        // dp.
        billMoney.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        billMoney.setSpan(new AbsoluteSizeSpan(24, true), 1, billMoney.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        billFinanViewHolder.tvBillMoney.setText(billMoney);
        // Every row gets the same icon.
        billFinanViewHolder.viewFlag.setImageResource(R.drawable.paper_icon);
        switch (billDetailInfo.getOrderStatus()) {
            //     订单状态 0：可用、1：融资中、2：托收中
            case 0:
                billFinanViewHolder.tvOrderStatus.setText("可用");
                break;
            case 1:
                billFinanViewHolder.tvOrderStatus.setText("融资中");
                break;
            case 2:
                billFinanViewHolder.tvOrderStatus.setText("托收中");
                break;
        }
    }

    /**
     * super(itemView) must come first because RecyclerView.ViewHolder keeps the item view;
     * ButterKnife then fills the six annotated fields.
     */
    static class BillFinanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bill_code)
        TextView tvBillCode;
        @BindView(R.id.tv_end_days)
        TextView tvEndDays;
        @BindView(R.id.tv_bank_type)
        TextView tvBankType;
        @BindView(R.id.tv_bill_money)
        TextView tvBillMoney;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.view_flag)
        ImageView viewFlag;

        BillFinanViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Days-left color with thresholds different from PaperBillAdapter's: 16 to 30 gives warn, 31
     * to 120 gives hint, 121 to 365 gives done. Everything else, including 0 to 15, negatives and
     * values above 365, gives warn. For example, 45 gives hint and 10 gives warn.
     */
    private int getColor(int dayAmount) {
        if (dayAmount >= 16 && dayAmount <= 30) {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        } else if (dayAmount >= 31 && dayAmount <= 120) {
            return ContextCompat.getColor(mContext, R.color.hint_color);
        } else if (dayAmount >= 121 && dayAmount <= 365) {
            return ContextCompat.getColor(mContext, R.color.done_color);
        }
        return ContextCompat.getColor(mContext, R.color.warn_color);
    }
}
