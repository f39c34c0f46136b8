/*
 * Shows cash-flow detail records as RecyclerView rows, each with a shortened receiving-account
 * name, the last four account characters, the trade time, a formatted amount and a label chosen
 * from the record type. onCreateViewHolder inflates the row and CashViewHolder binds its views
 * through Butter Knife; onBindViewHolder then fills them from the record at the same index in
 * mData. needTitle decides whether a row gets a "yyyy-MM" month header by comparing it with the
 * record just before it. Grouping therefore follows the order of mData: one month that appears in
 * two separate runs gets two headers.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.CashDetailBean;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;

public class CashAdapter extends BaseRecylerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_cash_detail, parent, false);
        return new CashViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CashDetailBean.DataBean.ListBean.CashFlowDetailBean cashDetail = (CashDetailBean.DataBean.ListBean.CashFlowDetailBean) mData.get(position);
        final CashViewHolder cashViewHolder = (CashViewHolder) holder;
        // Keeping the holder out of the recycle pool stops the GONE/VISIBLE changes made below
        // from carrying over to another position.
        cashViewHolder.setIsRecyclable(false);
        String name = cashDetail.getRecvAccountName();
        // Names longer than eight characters are cut to the first eight plus "……". A ten-character
        // name shows eight characters and the ellipsis; an eight-character name is kept whole.
        if (cashDetail.getRecvAccountName().length() > 8)
            name = cashDetail.getRecvAccountName().substring(0, 8) + "……";
        cashViewHolder.tvBehaviorName.setText(name);

        // Shows only the last four characters of the receiving account, so the account needs at
        // least four characters or substring throws.
        cashViewHolder.tvMask.setText("（尾号" + cashDetail.getRecvAccount().substring(cashDetail.getRecvAccount().length() - 4) + "）");
        cashViewHolder.tvCreatetime.setText(DateUtils.long2StrHMS(cashDetail.getTradeTime()));
        // The amount is turned into a string, passed through moneyFormat and prefixed with the
        // yuan sign.
        cashViewHolder.tvAmount.setText("￥" + PreciseComputeUtil.moneyFormat(String.valueOf(cashDetail.getAmount())));
        String type = cashDetail.getType();
        // Maps each known type code to its display label. Any other code leaves tvStatus with the
        // layout's own text, and a null type throws in the string switch.
        switch (type) {
            case "ZXQZZZ":
                cashViewHolder.tvStatus.setText("转账");
                break;
            case "ZXQZDJ":
                cashViewHolder.tvStatus.setText("冻结");
                break;
            case "ZXQZJD":
                cashViewHolder.tvStatus.setText("解冻");
                break;
            case "ZXQZZFDJ":
                cashViewHolder.tvStatus.setText("支付冻结");
                break;
            case "ZXQZJDZF":
                cashViewHolder.tvStatus.setText("解冻支付");
                break;
            case "ZXCJ":
                cashViewHolder.tvStatus.setText("出金");
                break;
            case "TZRK":
                cashViewHolder.tvStatus.setText("调账入款");
                break;
            case "CZHT":
                cashViewHolder.tvStatus.setText("错账回调");
                break;
            case "LDSDZZ":
                cashViewHolder.tvStatus.setText("联动收单转账(虚拟户)");
                break;

            default:
                break;
        }
        // Header rows keep tvDateGroup visible and fill it with the trade month. All other rows
        // hide it and show the divider instead.
        if (needTitle(position)) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) cashViewHolder.itemView.getLayoutParams();
            cashViewHolder.itemView.setLayoutParams(layoutParams);
            cashViewHolder.tvDateGroup.setText(DateUtils.customLong2Str(cashDetail.getTradeTime(), "yyyy-MM"));
        } else {
            cashViewHolder.tvDateGroup.setVisibility(View.GONE);
            cashViewHolder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fields are package-visible so the generated binding class can assign them when
     * ButterKnife.bind runs in the constructor.
     */
    static class CashViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.divider)
        View divider;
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
     * Returns true when the row at position starts a new month, by comparing the "yyyy-MM" form of
     * its trade time with the previous record's. Position 0 always gets a header. A negative
     * position, a null record, or a null formatted date on either side gives none. For example,
     * consecutive records from the same month yield equal strings and no header; the first record
     * from the following month yields a different string and gets one.
     */
    private boolean needTitle(int position) {
        if (position == 0)
            return true;
        if (position < 0)
            return false;

        CashDetailBean.DataBean.ListBean.CashFlowDetailBean curData = (CashDetailBean.DataBean.ListBean.CashFlowDetailBean) mData.get(position);
        CashDetailBean.DataBean.ListBean.CashFlowDetailBean preData = (CashDetailBean.DataBean.ListBean.CashFlowDetailBean) mData.get(position - 1);
        if (curData == null || preData == null) {
            return false;
        }
        String curDate = DateUtils.customLong2Str(curData.getTradeTime(), "yyyy-MM");
        String preDate = DateUtils.customLong2Str(preData.getTradeTime(), "yyyy-MM");
        if (preDate == null || curDate == null)
            return false;
        return !curDate.equals(preDate);
    }

    /**
     * Stores the context and builds the inflater that onCreateViewHolder uses to inflate rows.
     */
    public CashAdapter(Context context) {
        super(context);
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }
}
