/*
 * Shows integral detail records as RecyclerView rows, each with the behavior name, the added
 * available integral and the creation time to the minute. A month header appears where needTitle
 * finds a change of month. onCreateViewHolder inflates the row and CreditViewHolder binds it;
 * onBindViewHolder fills it from the record at the same index in mData.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.CreditBean;
import com.belberel.b2b.lcz.utils.DateUtils;

public class CreditAdapter extends BaseRecylerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_credit, parent, false);
        return new CreditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CreditBean.IgIntegralDetailResponses integralDetailBean = (CreditBean.IgIntegralDetailResponses) mData.get(position);
        final CreditViewHolder creditViewHolder = (CreditViewHolder) holder;
        // A non-recyclable holder keeps the header margin and visibility set below from reaching
        // other positions.
        creditViewHolder.setIsRecyclable(false);
        //***************行为名************
        creditViewHolder.tvBehaviorName.setText(integralDetailBean.getBehaviorName());
        creditViewHolder.tvAddIntegral.setTextColor(ContextCompat.getColor(mContext, R.color.done_color));
        // The integral is shown in done_color with a "+" placed directly before whatever value the
        // getter returns.
        creditViewHolder.tvAddIntegral.setText("+" +integralDetailBean.getAddAvailableIntegral());
        //***********时间*********
        creditViewHolder.tvCreatetime.setText(DateUtils.formatDateToMin(integralDetailBean.getCreateTimeString()));
        /******************时间 & 分组******************/
        if (needTitle(position)) {
            // The cast relies on RecyclerView's item layout params being margin params. Header
            // rows get a top margin of 30 pixels to separate groups.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) creditViewHolder.itemView.getLayoutParams();
            layoutParams.topMargin = 30;
            creditViewHolder.itemView.setLayoutParams(layoutParams);
            creditViewHolder.tvAddIntegral.setVisibility(View.VISIBLE);

            creditViewHolder.tvDateGroup.setText(DateUtils.format2Month(integralDetailBean.getCreateTimeString()));
        } else {
            creditViewHolder.tvDateGroup.setVisibility(View.GONE);
        }
    }

    static class CreditViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_date_group)
        TextView tvDateGroup;
        @BindView(R.id.tv_behavior_name)
        TextView tvBehaviorName;
        @BindView(R.id.tv_createtime)
        TextView tvCreatetime;
        @BindView(R.id.tv_add_integral)
        TextView tvAddIntegral;

        CreditViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    /**
     * Returns true when a row's month, as produced by format2Month from createTimeString, differs
     * from the previous record's. Position 0 always gets a header. A negative position, a null
     * record, or a null month string on either side gives none.
     */
    private boolean needTitle(int position) {
        if (position == 0)
            return true;
        if (position < 0)
            return false;

        CreditBean.IgIntegralDetailResponses curData = (CreditBean.IgIntegralDetailResponses) mData.get(position);
        CreditBean.IgIntegralDetailResponses preData = (CreditBean.IgIntegralDetailResponses) mData.get(position - 1);
        if (curData == null || preData == null) {
            return false;
        }
        String curDate = DateUtils.format2Month(curData.getCreateTimeString());
        String preDate = DateUtils.format2Month(preData.getCreateTimeString());
        if (preDate == null || curDate == null)
            return false;
        return !curDate.equals(preDate);
    }
    /**
     * Only delegates to the superclass; onCreateViewHolder and onBindViewHolder rely on the
     * mInflater and mContext fields of BaseRecylerAdapter.
     */
    public CreditAdapter(Context context) {
        super(context);
    }
}
