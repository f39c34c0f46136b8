/*
 * Shows electronic bill financing entries in a RecyclerView. Rows are item_paper_billfinance,
 * bound through BillFinanViewHolder. onBindViewHolder casts each mData element to
 * ElecFinanceBean.ElecFinance, so mData must hold only that type. Each row shows a shortened bill
 * code, the days to expiry coloured by range, the bank type, an amount in two text sizes and a
 * status label. Long-pressing the code opens a popup with the full code next to the row's icon.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.ElecFinanceBean;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;

public class ElecBillFinanceAdapter extends BaseRecylerAdapter {


    public ElecBillFinanceAdapter(Context context) {
        super(context);
        // Assigns the base adapter's mContext and mInflater from this context; onCreateViewHolder
        // inflates rows with this inflater.
        this.mContext=context;
        this.mInflater=LayoutInflater.from(mContext);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=mInflater.inflate(R.layout.item_paper_billfinance, parent, false);
        return new BillFinanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final BillFinanViewHolder holder= (BillFinanViewHolder) viewHolder;
        final ElecFinanceBean.ElecFinance bean= (ElecFinanceBean.ElecFinance) mData.get(position);
        // Codes of 12 characters or less are shown in full. Longer ones
        // show the first 4 and last 8 characters, e.g. 30 characters become 4 + "***" + 8.
        if (!TextUtils.isEmpty( bean.getBillCode())&&bean.getBillCode().length()>12){
            int length=bean.getBillCode().length();
            String billCode = bean.getBillCode().substring(0, 4) + "***" + bean.getBillCode().substring(length-8, length);
            holder.tvBillCode.setText("票号\t"+billCode);
        } else {
            // A null code shows as an empty label rather than the text "null".
            holder.tvBillCode.setText("票号\t"+(bean.getBillCode()==null?"":bean.getBillCode()));
        }
        // The listener is replaced on every bind so that a recycled row shows the code of its
        // current bean.
        holder.tvBillCode.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A new popup is built on each long press.
                PopupWindow popupWindow=new PopupWindow(mContext);
                // fully transparent white background
                popupWindow.setBackgroundDrawable(new ColorDrawable(0x00FFFFFF));
                View view = View.inflate(mContext, R.layout.pop_elecbill_code, null);
                popupWindow.setContentView(view);
                TextView tvCode= (TextView) view.findViewById(R.id.tv_code);
                tvCode.setText(bean.getBillCode());
                final int[] location = new int[2];
                // The popup is placed in screen coordinates from the icon's top-left corner, 100
                // px right and 60 px up. For example, an icon at (40, 500) puts the popup at (140,
                // 440).
                holder.viewFlag.getLocationOnScreen(location);
                // Touches outside the popup dismiss it. The background drawable set above goes
                // with this.
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAtLocation(holder.viewFlag, Gravity.TOP|Gravity.LEFT, location[0]+100, location[1]-60);
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });
        holder.tvEndDays.setText("还有"+bean.getExpireCount()+"天到期");
        // The colour comes from the expiry-range mapping in getColor below.
        holder.tvEndDays.setTextColor(getColor(bean.getExpireCount()));
        holder.tvBankType.setText(bean.getAcceptanceBankType());
        SpannableString spStr = new SpannableString("￥"+ PreciseComputeUtil.moneyFormat(bean.getBillAmount() + ""));
        // The currency sign is drawn at 12 and the rest at 24, with true meaning dip units. For a
        // 9-character string, span 0–1 covers the sign and 1–9 covers the digits.
        spStr.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spStr.setSpan(new AbsoluteSizeSpan(24, true), 1, spStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.tvBillMoney.setText(spStr);
        holder.viewFlag.setImageResource(R.drawable.elec_icon);
        // An unknown or null status clears the status text.
        switch (bean.getStatus()==null?"":bean.getStatus()){
            case "available":
                holder.tvOrderStatus.setText("可用");
                break;
            case "financing":
                holder.tvOrderStatus.setText("融资中");
                break;
            case "paying":
                holder.tvOrderStatus.setText("支付中");
                break;
            case "picking":
                holder.tvOrderStatus.setText("提票中");
                break;
            default:
                holder.tvOrderStatus.setText("");
                break;
        }

    }

    /**
     * Maps days to a colour. 16–30 gives warn, 31–120 gives hint, 121–365 gives done, and anything
     * else, including 0–15, negatives and values over 365, gives warn. For example, 45 days gives
     * hint_color.
     */
    private int getColor(int days) {
        if (days >= 16 && days <= 30) { //16-30
            return ContextCompat.getColor(mContext, R.color.warn_color);
        } else if (days >= 31 && days <= 120) {//31-120
            return ContextCompat.getColor(mContext, R.color.hint_color);
        } else if (days >= 121 && days <= 365) { //121-365
            return ContextCompat.getColor(mContext, R.color.done_color);
        } else {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        }
    }

    /**
     * ButterKnife binds the six views once when the holder is created, so onBindViewHolder only
     * sets their content.
     */
    static class BillFinanViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_flag)
        ImageView viewFlag;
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

        BillFinanViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
