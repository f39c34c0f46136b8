/*
 * Binds each campaign record to one row of item_spring_activity. The company name and time are set
 * as they come. The two money fields get a Chinese label and yuan sign only when present, with the
 * amount passed through PreciseComputeUtil.moneyFormat.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.SpringActivityBean;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;

/**
 * Purchase records of the spring kickback campaign, shown in SpringEventActivity's history dialog:
 * per row the buying company, the amount paid, the kickback earned and the time. setData, addData
 * and clear come from BaseRecylerAdapter.
 */
public class SpringActivityAdapter extends BaseRecylerAdapter<SpringActivityBean.ContentBean> {

    public SpringActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached; RecyclerView attaches it.
        View view = mInflater.inflate(R.layout.item_spring_activity, parent, false);
        return new SpringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Safe cast, since onCreateViewHolder only ever makes SpringViewHolder.
        SpringViewHolder viewHolder = (SpringViewHolder) holder;
        // A field the reply lacks shows as empty.
        SpringActivityBean.ContentBean record = mData.get(position);
        viewHolder.tvCompanyName.setText(record.getCompanyName());
        viewHolder.tvTime.setText(record.getCreateTime());
        String payed = record.getPayedAmount();
        // An empty or null amount leaves the row blank instead of showing a bare label.
        viewHolder.tvAmount.setText(TextUtils.isEmpty(payed) ? "" : "购票金额 ￥" + PreciseComputeUtil.moneyFormat(payed));
        String kickBack = record.getKicBackAmount();
        viewHolder.tvKickback.setText(TextUtils.isEmpty(kickBack) ? "" : "返利 ￥" + PreciseComputeUtil.moneyFormat(kickBack));
    }

    /**
     * Looks up the four text views once per holder, so binds skip findViewById.
     */
    static class SpringViewHolder extends RecyclerView.ViewHolder {
        TextView tvCompanyName;
        TextView tvTime;
        TextView tvAmount;
        TextView tvKickback;

        SpringViewHolder(View itemView) {
            super(itemView);
            tvCompanyName = (TextView) itemView.findViewById(R.id.tv_company_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvKickback = (TextView) itemView.findViewById(R.id.tv_kickback);
        }
    }
}
