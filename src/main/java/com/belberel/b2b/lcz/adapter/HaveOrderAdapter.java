/*
 * Renders financing orders as RecyclerView rows from OrderManageBean.OrderList items. Each row
 * shows the order number, the tax flag, the net amount, a coloured status label, and the bill
 * total and count. A date header appears above a row only when needTitle finds that it is the
 * first row or that its formatted creation time differs from the row before it, so rows with the
 * same value form one group. Tapping a row starts RongziInfoActivity with the order's id and order
 * number.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.OrderManageBean;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.RongziInfoActivity;

public class HaveOrderAdapter extends BaseRecylerAdapter {

    public HaveOrderAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_new_myorder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final OrderManageBean.OrderList bean = (OrderManageBean.OrderList) getItem(position);

        viewHolder.tvOrderNo.setText("订单号\b" + bean.getRaiseOrderNo());
        // The invoice flag chooses between the tax-included and the tax-excluded label.
        if (bean.isNeedInvoiceFlag()) {
            viewHolder.tvOrderType.setText("含税");
        } else {
            viewHolder.tvOrderType.setText("不含税");
        }
        // The shown amount is payment money minus total invoice amount; for example, 10000 and 200
        // give 9800, which is formatted and prefixed with the currency sign.
        String moneyPrice = "￥" + PreciseComputeUtil.moneyFormat(bean.getPaymentMoney() - bean.getTotalInvoiceAmount() + "");
        SpannableString spm = new SpannableString(moneyPrice);
        // The first character, the currency sign, is drawn at 12 dip and the rest, from index 1 to
        // the end, at 24 dip. The true flag makes both sizes device-independent.
        spm.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spm.setSpan(new AbsoluteSizeSpan(24, true), 1, moneyPrice.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        viewHolder.tvMoney.setText(spm);

        // Status codes map to labels. Codes 1, 2 and 5 mean in progress, in the hint colour. Codes
        // 7 and 10 mean financed, in the done colour. Codes 3 and 6 mean rejected, 4 revoked, 8
        // return in progress and 9 returned, all in the warning colour. No code appears in two
        // conditions, so at most one branch runs.
        if (bean.getStatus() == 1 || bean.getStatus() == 2 || bean.getStatus() == 5) {
            viewHolder.tvOrderStatus.setText("融资中");
            viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.hint_color));
        }
        if (bean.getStatus() == 7 || bean.getStatus() == 10) {
            viewHolder.tvOrderStatus.setText("已融资");
            viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.done_color));
        }
        if (bean.getStatus() == 3 || bean.getStatus() == 6) {
            viewHolder.tvOrderStatus.setText("已驳回");
            viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.warn_color));
        }
        if (bean.getStatus() == 4) {
            viewHolder.tvOrderStatus.setText("已撤销");
            viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.warn_color));
        }
        if (bean.getStatus() == 8) {
            viewHolder.tvOrderStatus.setText("退票中");
            viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.warn_color));
        }
        if (bean.getStatus() == 9) {
            viewHolder.tvOrderStatus.setText("已退票");
            viewHolder.tvOrderStatus.setTextColor(ContextCompat.getColor(mContext, R.color.warn_color));
        }
        viewHolder.tvBillMoney.setText("票据金额:\b￥" + PreciseComputeUtil.moneyFormat(bean.getTotalMoney()));
        viewHolder.tvBillCount.setText("共\b" + bean.getTotalBillCount() + "\b张票");

        // Visibility is set in both branches because a recycled holder keeps its last header
        // state.
        if (needTitle(position)) {
            viewHolder.tvOrderTime.setText(DateUtils.format(bean.getCreateTime()));
            viewHolder.tvOrderTime.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvOrderTime.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The activity receives the order id under pid and the order number under orderNo.
                bundle.putString("pid", bean.getId());
                bundle.putString("orderNo", bean.getRaiseOrderNo());
                Intent intent = new Intent(mContext, RongziInfoActivity.class);
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_orderNo)
        TextView tvOrderNo;
        @BindView(R.id.tv_order_status)
        TextView tvOrderStatus;
        @BindView(R.id.tv_order_type)
        TextView tvOrderType;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_bill_money)
        TextView tvBillMoney;
        @BindView(R.id.tv_bill_count)
        TextView tvBillCount;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Returns true for position 0 and false for a negative position. Otherwise it compares the
     * formatted creation times of this item and the previous one. For example, if items 2 and 3
     * format to the same string, item 3 gets no header, while an item 4 that formats differently
     * does.
     */
    private boolean needTitle(int position) {
        //第一条永远要Title
        if (position == 0) {
            return true;
        } else if (position < 0)
            return false;

        //和上一条数据时间对比
        OrderManageBean.OrderList current = (OrderManageBean.OrderList) getItem(position);
        OrderManageBean.OrderList previous = (OrderManageBean.OrderList) getItem(position - 1);

        // A null item here, or a null formatted time below, yields no header instead of an
        // exception.
        if (current == null || previous == null)
            return false;

        String currentMonth = DateUtils.format(current.getCreateTime());
        String previousMonth = DateUtils.format(previous.getCreateTime());

        if (previousMonth == null || currentMonth == null)
            return false;
        else
            return !currentMonth.equals(previousMonth);
    }
}
