/*
 * Shows bills for sale as RecyclerView rows, one CartBean per position in the base adapter's
 * mData. onBindViewHolder fills in the accepter, the amount in units of ten thousand and the
 * maturity date. Limited-time promotions get a promotion label with the payee amount; other rows
 * get the default hint label, the per-ten-thousand price and a visible pay line. Tapping a row
 * always opens BillDetailActivity in cart mode with the bill id.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.CartBean;
import com.belberel.b2b.lcz.rxjava.activity.BillDetailActivity;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;

public class BillListAdapter extends BaseRecylerAdapter {

    public BillListAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_billlist_new, parent, false);
        return new BillViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        BillViewHolder billHolder = (BillViewHolder)holder;

        final CartBean cartBean = (CartBean) mData.get(position);

        billHolder.tvAccepter.setText(cartBean.getAccepter());
        // The bill amount is divided by 10000 and shown with the ten-thousand unit suffix.
        billHolder.tvBillPrice.setText(PreciseComputeUtil.div10000(cartBean.getBillAmount()) + "万元");
        // The promotion flag is checked first, so the type is read only for promoted bills. A
        // promoted bill with a null type throws NullPointerException.
        if (cartBean.getIsSalesPromotion() && cartBean.getSalesPromotionType().equals("LIMITED_TIME_DISCOUNT_SALES")) {
            // The other branch restores the layout's hint label, so a recycled row does not keep the
            // promotion label.
            billHolder.tvOutTenHint.setText("秒杀金额");
            billHolder.tvOutTen.setText("￥" + PreciseComputeUtil.moneyFormat(cartBean.getPayeeAmount() + ""));
            // INVISIBLE keeps the pay line's space, so promoted rows keep the same height as other
            // rows.
            billHolder.tvPayNum.setVisibility(View.INVISIBLE);
        } else {
            billHolder.tvOutTenHint.setText(billHolder.outTenHintDefault);
            billHolder.tvOutTen.setText("￥" + PreciseComputeUtil.moneyFormat(cartBean.getOutTenPrice() + ""));
            // Visibility is set back explicitly, because a recycled holder may have been hidden by
            // a promoted row.
            billHolder.tvPayNum.setVisibility(View.VISIBLE);
            billHolder.tvPayNum.setText("付款金额：￥" + PreciseComputeUtil.moneyFormat(cartBean.getPayeeAmount() + ""));
        }
        // The end date is stored as text holding a long; non-numeric text throws
        // NumberFormatException.
        billHolder.tvEndDate.setText(DateUtils.long2Str(Long.parseLong(cartBean.getEndDate())));

        /**
         * 票据购物车跳转详情;
         */
        billHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Mode 2 with the id under "shopping" matches what BillAdapter sends outside the
                // list screen.
                bundle.putInt("billdetail", 2);
                bundle.putString("shopping", cartBean.getId());
                Intent intent = new Intent(mContext, BillDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });

    }

    /**
     * Same ranges as in BillAdapter. Days 16–30 give warn, 31–120 give hint, 121–365 give done,
     * and anything else gives warn.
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
     * The first character is 12 dp and the rest 20 dp; the string must not be empty, or the first
     * setSpan goes out of range.
     */
    private SpannableString getTextSpan(String str) {
        SpannableString spannableString = new SpannableString(str);
        AbsoluteSizeSpan span1 = new AbsoluteSizeSpan(12, true);
        spannableString.setSpan(span1, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(20, true);
        spannableString.setSpan(span2, 1,spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    static class BillViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_accepter)
        TextView tvAccepter;
        @BindView(R.id.tv_bill_price)
        TextView tvBillPrice;
        @BindView(R.id.tv_out_ten)
        TextView tvOutTen;
        @BindView(R.id.tv_out_ten_hint)
        TextView tvOutTenHint;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_pay_num)
        TextView tvPayNum;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        /**
         * The hint text from the inflated layout, captured at creation so that non-promoted binds
         * can restore it.
         */
        CharSequence outTenHintDefault;

        BillViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            outTenHintDefault = tvOutTenHint.getText();
        }
    }
}
