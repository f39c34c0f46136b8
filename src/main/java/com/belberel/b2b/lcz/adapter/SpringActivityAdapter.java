package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.SpringActivityBean;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Purchase records of the spring kickback campaign, shown in SpringEventActivity's history dialog:
 * per row the buying company, the amount paid, the kickback earned and the time. setData, addData
 * and clear come from BaseRecylerAdapter.
 */
public class SpringActivityAdapter extends BaseRecylerAdapter<SpringActivityBean.ContentBean> {

    private final Gson mGson = new Gson();

    public SpringActivityAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_spring_activity, parent, false);
        return new SpringViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SpringViewHolder viewHolder = (SpringViewHolder) holder;
        // The record's fields are read by name from its JSON form (companyName, payedAmount,
        // kicBackAmount, createTime), so a field the reply lacks shows as empty.
        JsonObject record = mGson.toJsonTree(mData.get(position)).getAsJsonObject();
        viewHolder.tvCompanyName.setText(text(record, "companyName"));
        viewHolder.tvTime.setText(text(record, "createTime"));
        String payed = text(record, "payedAmount");
        viewHolder.tvAmount.setText(payed.isEmpty() ? "" : "购票金额 ￥" + PreciseComputeUtil.moneyFormat(payed));
        String kickBack = text(record, "kicBackAmount");
        viewHolder.tvKickback.setText(kickBack.isEmpty() ? "" : "返利 ￥" + PreciseComputeUtil.moneyFormat(kickBack));
    }

    private static String text(JsonObject record, String name) {
        JsonElement element = record.get(name);
        if (element == null || element.isJsonNull()) {
            return "";
        }
        return element.getAsString();
    }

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
