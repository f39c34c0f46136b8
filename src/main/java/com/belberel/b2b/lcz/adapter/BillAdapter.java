/*
 * Shows bill (cart) entries as RecyclerView rows, one CartBean per position in the base adapter's
 * mData. onBindViewHolder fills in amounts, days to maturity with a colour chosen by getColor, the
 * per-ten-thousand price styled by getTextSpan, bank type and city. When the context is a
 * BillListActivity, it also shows a coloured status label. The row's bottom margin is adjusted
 * from the holder's stored base margin. A click opens BillDetailActivity; the extras depend on
 * whether the host is a BillListActivity.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.BillListActivity;

public class BillAdapter extends BaseRecylerAdapter {

    /**
     * Kept alongside the base's mContext; only the status colours are read through this reference.
     */
    private Context context;

    public BillAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_billlist, parent, false);
        BillViewHolder holder = new BillViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BillViewHolder billHolder = (BillViewHolder) holder;

        final CartBean cartBean = (CartBean) mData.get(position);

        // Status labels appear only when the host is a BillListActivity, and there the
        // days-to-maturity text is hidden.
        if (mContext instanceof BillListActivity) {
            // 待签收 pending_color
            // 已签收 done_color
            // 已退款 warn_color
            billHolder.tvEndDays.setVisibility(View.GONE);
            billHolder.tvStatus.setVisibility(View.VISIBLE);
            // Switching on a String throws NullPointerException when the status is null. FAILED
            // and CANCELED share one label. Unknown values clear the text without setting a
            // colour.
            switch (cartBean.getChequeStatus()) {
                case "WAITING" :
                    billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.pending_color));
                    billHolder.tvStatus.setText("待签收");
                    break;
                case "RECEIVED" :
                    billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.done_color));
                    billHolder.tvStatus.setText("已签收");
                    break;
                case "REFUNDED" :
                    billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.warn_color));
                    billHolder.tvStatus.setText("已退款");
                    break;
                case "FAILED" :
                case "CANCELED" :
                    billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.pending_color));
                    billHolder.tvStatus.setText("待背书");
                    break;
                case "REJECTED" :
                    billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.pending_color));
                    billHolder.tvStatus.setText("已拒签");
                    break;
                default:
                    billHolder.tvStatus.setText("");
                    break;
            }
        }

        // Type "1" shows the paper icon and "2" the electronic icon; any other value leaves the
        // image as it was.
        if ("1".equals(cartBean.getBillType())) {
            billHolder.viewFlag.setImageResource(R.drawable.paper_icon);
        } else if ("2".equals(cartBean.getBillType())) {
            billHolder.viewFlag.setImageResource(R.drawable.elec_icon);
        }

        billHolder.tvBillPrice.setText("票据金额" + "\b\b￥" + PreciseComputeUtil.moneyFormat(cartBean.getBillAmount() + ""));
        billHolder.tvEndDays.setText("还有" + cartBean.getEndDays() + "天到期");
        // The days text must parse as an integer, or NumberFormatException is thrown. For example,
        // "20" gives warn_color.
        billHolder.tvEndDays.setTextColor(getColor(Integer.parseInt(cartBean.getEndDays())));
        billHolder.tvPerTenThousand.setText(getTextSpan("￥" + PreciseComputeUtil.moneyFormat(cartBean.getOutTenPrice() + "")));
        // Shows the bill amount minus the payee amount. For example, 100000 minus 98500 is
        // formatted and displayed as ￥ followed by 1500.
        billHolder.tvRateAmount.setText("￥" + PreciseComputeUtil.moneyFormat(cartBean.getBillAmount().subtract(cartBean.getPayeeAmount()) + ""));
        billHolder.tvPaySum.setText("付款金额" + "\b\b￥" + PreciseComputeUtil.moneyFormat(cartBean.getPayeeAmount() + ""));
        billHolder.tvBanktype.setText(cartBean.getBankTypeName() + "/" + "每十万元");
        billHolder.tvCity.setText(cartBean.getCityName());

        // The cast assumes the content block's parent is a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)billHolder.llContent.getLayoutParams();
        // Only the last row gets an extra 100 px bottom margin; other rows get the holder's original
        // margin back.
        if (position == getItemCount() - 1) {
            // With a base bottom margin of 10 px, the last row gets 110 px.
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, billHolder.baseBottomMargin + 100);
            billHolder.llContent.setLayoutParams(layoutParams);
        } else {
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, billHolder.baseBottomMargin);
            billHolder.llContent.setLayoutParams(layoutParams);
        }

        /**
         * 票据购物车跳转详情;
         */
        billHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Key "billdetail" is 1 in the list flow, which also passes the activity's status,
                // order id and list size. It is 2 in the cart flow, which passes only the bill id
                // under "shopping".
                if (mContext instanceof BillListActivity) {
                    bundle.putInt("billdetail", 1);
                    bundle.putString("billId", cartBean.getId());
                    bundle.putInt("status", ((BillListActivity) mContext).status);
                    bundle.putString("orderId", ((BillListActivity) mContext).orderId);
                    bundle.putInt("billList", ((BillListActivity) mContext).list.size());
                    bundle.putInt("detailId", cartBean.getOrderDetailId());
                } else {
                    bundle.putInt("billdetail", 2);
                    bundle.putString("shopping", cartBean.getId());
                }
                Intent intent = new Intent(mContext, BillDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Maps days to maturity to a colour. 16–30 gives warn, 31–120 gives hint and 121–365 gives
     * done. Everything else, including 0–15, negatives and values over 365, also gives warn. For
     * example, 100 gives hint_color.
     */
    private int getColor(int endDays) {
        if (endDays >= 16 && endDays <= 30) {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        } else if (endDays >= 31 && endDays <= 120) {
            return ContextCompat.getColor(mContext, R.color.hint_color);
        } else if (endDays >= 121 && endDays <= 365) {
            return ContextCompat.getColor(mContext, R.color.done_color);
        } else {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        }
    }

    /**
     * Sizes the first character at 12 dp (the true flag means dip) and the rest at 20 dp, so in
     * "￥1,000.00" the currency sign is small. The string needs at least one character, which the
     * "￥" prefix at the call site provides.
     */
    private SpannableString getTextSpan(String str) {
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(span1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(span2, 1,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Holds the views of one bill row plus the content block's original bottom margin.
     */
    static class BillViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bill_price)
        TextView tvBillPrice;
        @BindView(R.id.tv_end_days)
        TextView tvEndDays;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_banktype)
        TextView tvBanktype;
        @BindView(R.id.tv_per_ten_thousand)
        TextView tvPerTenThousand;
        @BindView(R.id.tv_rate_amount)
        TextView tvRateAmount;
        @BindView(R.id.tv_pay_sum)
        TextView tvPaySum;
        @BindView(R.id.tv_city)
        TextView tvCity;
        @BindView(R.id.view_flag)
        ImageView viewFlag;
        @BindView(R.id.ll_content)
        LinearLayout llContent;

        int baseBottomMargin;

        BillViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Read once, at creation and before any bind changes it, so non-last rows can be
            // restored to this value after the holder was used for the last row.
            baseBottomMargin = ((ViewGroup.MarginLayoutParams) llContent.getLayoutParams()).bottomMargin;
        }
    }
}
