/*
 * Lists withdrawal records as RecyclerView rows showing the receiving bank, the last four account
 * characters, the creation time, the amount and a colour-coded status. Tapping a row opens a
 * detail screen. onCreateViewHolder inflates the row and binds it through Butter Knife;
 * onBindViewHolder fills it from the ContentBean at the same index of mData and attaches the click
 * handler. Group headers use each record's tradeTime string unchanged: needTitle shows one
 * whenever that string differs from the previous record's.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.CashFlowHistoryBean;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.CashFlowDetailActivity;
import com.belberel.b2b.lcz.widget.pickerview.view.PickerListener;

import java.math.BigDecimal;

public class CashFlowHistoryAdapter extends BaseRecylerAdapter {
    PickerListener pickerListener;

    public void setPickerListener(PickerListener pickerListener) {
        this.pickerListener = pickerListener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_cash_flow_history, parent, false);
        return new CashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CashFlowHistoryBean.ContentBean contentBean = (CashFlowHistoryBean.ContentBean) mData.get(position);
        final CashViewHolder cashViewHolder = (CashViewHolder) holder;
        // A non-recyclable holder keeps the header visibility set below bound to this row alone.
        cashViewHolder.setIsRecyclable(false);
        cashViewHolder.llGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        String receiveBank = contentBean.getReceiveBank();
        // Bank names longer than eight characters are cut to the first eight plus "……". A
        // nine-character name shows eight characters and the ellipsis.
        if (contentBean.getReceiveBank().length() > 8)
            receiveBank = contentBean.getReceiveBank().substring(0, 8) + "……";
        cashViewHolder.tvBehaviorName.setText(receiveBank);
        cashViewHolder.tvCreatetime.setText(DateUtils.long2StrHMS(contentBean.getCreateTime()));
        // Takes the last four characters of the receiving account, so the account must have at
        // least four characters or substring throws.
        cashViewHolder.tvMask.setText("（尾号" + contentBean.getReceiveAccount().substring(contentBean.getReceiveAccount().length() - 4) + "）");
        // The outbound amount is wrapped in a BigDecimal, and that value's string form is what
        // moneyFormat receives before the yuan sign is added.
        BigDecimal bigDecimal = new BigDecimal(contentBean.getOutAmount());
        cashViewHolder.tvAmount.setText("￥" + PreciseComputeUtil.moneyFormat(String.valueOf(bigDecimal)));
        String status = contentBean.getOutStatus();
        // The first two cases colour the status with pending_color, the third with warn_color and
        // the fourth with done_color, each setting the same text it matched. An unlisted status
        // keeps the layout's text and colour, and a null status throws in the switch.
        switch (status) {
            case "提现中":
                cashViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.pending_color));
                cashViewHolder.tvStatus.setText("提现中");
                break;
            case "银行处理中":
                cashViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.pending_color));
                cashViewHolder.tvStatus.setText("银行处理中");
                break;
            case "提现失败":
                cashViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.warn_color));
                cashViewHolder.tvStatus.setText("提现失败");
                break;
            case "提现成功":
                cashViewHolder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.done_color));
                cashViewHolder.tvStatus.setText("提现成功");
                break;
            default:
                break;
        }
        // Header rows show tradeTime as the group title exactly as received; other rows hide the
        // title.
        if (needTitle(position)) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cashViewHolder.itemView.getLayoutParams();
            cashViewHolder.itemView.setLayoutParams(layoutParams);
            cashViewHolder.tvDateGroup.setText(contentBean.getTradeTime());
        } else {
            cashViewHolder.tvDateGroup.setVisibility(View.GONE);
        }
        // The handler reads mData at click time rather than capturing the bound bean, and passes
        // that entry as a Parcelable under the key "bean". If the entry is null,
        // CashFlowDetailActivity still starts, but with an empty bundle.
        cashViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                CashFlowHistoryBean.ContentBean contentBean = (CashFlowHistoryBean.ContentBean) mData.get(position);
                if (contentBean != null) {
                    bundle.putParcelable("bean", contentBean);
                }
                Intent detailIntent = new Intent(mContext, CashFlowDetailActivity.class);
                detailIntent.putExtras(bundle);
                mContext.startActivity(detailIntent);
            }
        });
    }

    /**
     * Fields are package-visible so the generated binding class can write them during
     * ButterKnife.bind.
     */
    static class CashViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_group)
        LinearLayout llGroup;
        @BindView(R.id.tv_date_group)
        TextView tvDateGroup;
        @BindView(R.id.tv_behavior_name)
        TextView tvBehaviorName;
        @BindView(R.id.tv_createtime)
        TextView tvCreatetime;
        @BindView(R.id.tv_mask)
        TextView tvMask;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_status)
        TextView tvStatus;

        CashViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Decides whether a row starts a new group by comparing raw tradeTime strings, so any textual
     * difference starts a group. Position 0 always gets a header. A negative position, a null
     * record, or a null tradeTime on either side gives none.
     */
    private boolean needTitle(int position) {
        if (position == 0)
            return true;
        if (position < 0)
            return false;

        CashFlowHistoryBean.ContentBean curData = (CashFlowHistoryBean.ContentBean) mData.get(position);
        CashFlowHistoryBean.ContentBean preData = (CashFlowHistoryBean.ContentBean) mData.get(position - 1);
        if (curData == null || preData == null) {
            return false;
        }
        String curDate = curData.getTradeTime();
        String preDate = preData.getTradeTime();
        if (preDate == null || curDate == null)
            return false;
        return !curDate.equals(preDate);
    }

    /**
     * Keeps the context for resources and starting activities, and builds the inflater that
     * onCreateViewHolder uses.
     */
    public CashFlowHistoryAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
}
