/*
 * Shows the electronic bills of an order as rows and opens the bill detail screen when a row is
 * tapped. Each row has a colored status, accepter, bill price, either flash-sale or per-100,000
 * interest figures, and an end date. Every item in mData must be a CartBean. The click handler
 * reads order state from the hosting ElecBillListActivity, so mContext has to be that activity.
 * Two private helpers map a day count to a color and size a price string in two font sizes.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.belberel.b2b.lcz.view.activity.ElecBillListActivity;

public class OrderElecBillAdapter extends BaseRecylerAdapter {
    private Context context;

    public OrderElecBillAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_billlist_new, parent, false);
        return new BillViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BillViewHolder billHolder = (BillViewHolder) holder;
        final CartBean cartBean = (CartBean) mData.get(position);
        // Visibility is set on every bind, since the holder may be recycled from another row.
        billHolder.tvStatus.setVisibility(View.VISIBLE);
        // A String switch calls hashCode on the status, so a null status throws
        // NullPointerException. FAILED and CANCELED share one label. Received bills take
        // done_color, refunded bills take warn_color, and the rest take pending_color.
        switch (cartBean.getChequeStatus()) {
            case "WAITING":                                //待签收
                billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.pending_color));
                billHolder.tvStatus.setText("待签收");
                break;
            case "FAILED":                                //待背书
            case "CANCELED":
                billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.pending_color));
                billHolder.tvStatus.setText("待背书");
                break;
            case "RECEIVED":                       //已签收
                billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.done_color));
                billHolder.tvStatus.setText("已签收");
                break;
            case "REJECTED":                      //已拒签
                billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.pending_color));
                billHolder.tvStatus.setText("已拒签");
                break;
            case "REFUNDED":                      //已退款
                billHolder.tvStatus.setTextColor(context.getResources().getColor(R.color.warn_color));
                billHolder.tvStatus.setText("已退款");
                break;
            default:
                // An unknown status clears the text but keeps the text color left from the
                // holder's previous binding.
                billHolder.tvStatus.setText("");
                break;
        }
        billHolder.tvAccepter.setText(cartBean.getAccepter());
        // The amount is turned into text by string concatenation, formatted by
        // PreciseComputeUtil.moneyFormat, and prefixed with a yuan sign.
        billHolder.tvBillPrice.setText("￥" + PreciseComputeUtil.moneyFormat(cartBean.getBillAmount() + ""));

        // Because && stops early, the promotion type is only read for bills on promotion. A
        // limited-time discount shows the payee amount under a flash-sale label and hides the pay
        // line. Every other bill shows the interest deducted per 100,000 and a payment amount
        // line.
        if (cartBean.getIsSalesPromotion() && cartBean.getSalesPromotionType().equals("LIMITED_TIME_DISCOUNT_SALES")){
            billHolder.tvOutTenHint.setText("秒杀金额");
            billHolder.tvOutTen.setText("￥" + PreciseComputeUtil.moneyFormat(cartBean.getPayeeAmount() + ""));
            // INVISIBLE keeps the pay line's space in the layout, so the row does not shift
            // compared with the other branch.
            billHolder.tvPayNum.setVisibility(View.INVISIBLE);
        }else{
            billHolder.tvOutTenHint.setText("每十万扣息");
            billHolder.tvOutTen.setText("￥" + PreciseComputeUtil.moneyFormat(cartBean.getOutTenPrice() + ""));
            // Set back to VISIBLE because the recycled holder may come from a flash-sale row that
            // hid it.
            billHolder.tvPayNum.setVisibility(View.VISIBLE);
            billHolder.tvPayNum.setText("付款金额：￥" + PreciseComputeUtil.moneyFormat( cartBean.getPayeeAmount() + ""));
        }

        // The end date arrives as text, is parsed to a number by strToLong, and is formatted again
        // by long2Str.
        billHolder.tvEndDate.setText(DateUtils.long2Str(DateUtils.strToLong(cartBean.getEndDate())));

        billHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bundle carries this row's bill id and detail id, a billdetail flag of 1, and
                // the status, orderId and list size read from the hosting ElecBillListActivity.
                // The cast throws ClassCastException if mContext is any other kind of context.
                Bundle bundle = new Bundle();
                bundle.putInt("billdetail", 1);
                bundle.putString("billId", cartBean.getId());
                bundle.putInt("status", ((ElecBillListActivity) mContext).status);
                bundle.putString("orderId", ((ElecBillListActivity) mContext).orderId);
                bundle.putInt("billList", ((ElecBillListActivity) mContext).list.size());
                bundle.putInt("detailId", cartBean.getOrderDetailId());
                Intent intent = new Intent(mContext, BillDetailActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Maps a day count to a color. 16 to 30 gives warn_color, 31 to 120 gives hint_color, and 121
     * to 365 gives done_color. Any other value, such as 10, 0, a negative number or 400, falls
     * back to warn_color, so 45 days gives hint_color and 400 gives warn_color.
     */
    private int getColor(int days) {
        if (days >= 16 && days <= 30) {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        } else if (days >= 31 && days <= 120) {
            return ContextCompat.getColor(mContext, R.color.hint_color);
        } else if (days >= 121 && days <= 365) {
            return ContextCompat.getColor(mContext, R.color.done_color);
        } else {
            return ContextCompat.getColor(mContext, R.color.warn_color);
        }
    }

    /**
     * For example, "￥100" gets a 12dip yuan sign followed by 20dip digits, since both sizes are in
     * dip units. The text must have at least one character because the first span always covers
     * index 0 to 1.
     */
    private SpannableString getTextSpan(String text) {
        SpannableString spannable = new SpannableString(text);
        //设置文本大小
        spannable.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //首字符，设置字体大小
        spannable.setSpan(new AbsoluteSizeSpan(20, true), 1, spannable.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //其余字符，设置字体大小
        return spannable;
    }

    /**
     * Holder for an item_billlist_new row; ButterKnife.bind in the constructor fills every
     * annotated field.
     */
    static class BillViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_accepter)
        TextView tvAccepter;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_out_ten)
        TextView tvOutTen;
        @BindView(R.id.tv_out_ten_hint)
        TextView tvOutTenHint;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.tv_bill_price)
        TextView tvBillPrice;
        @BindView(R.id.ll_content)
        LinearLayout llContent;
        @BindView(R.id.tv_pay_num)
        TextView tvPayNum;

        BillViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
