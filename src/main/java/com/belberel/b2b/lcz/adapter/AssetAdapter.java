/*
 * Shows the user's held assets as RecyclerView rows, one UserAssetBean.AssetBean per position in
 * the base adapter's mData list. onCreateViewHolder inflates the row layout into an AssetHolder,
 * whose views ButterKnife binds. onBindViewHolder fills in the product name, the formatted held
 * amount and today's income, then wires the redeem and buy buttons. Both buttons start their
 * screen through the context cast to UserFinancialActivity, so the adapter must be built with that
 * activity as its context, or a click throws ClassCastException.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.UserAssetBean;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.ProjectInfoActivity;
import com.belberel.b2b.lcz.view.activity.RedeemActivity;
import com.belberel.b2b.lcz.view.activity.UserFinancialActivity;

public class AssetAdapter extends BaseRecylerAdapter {

    public AssetAdapter(Context context) {
        super(context);
        // Stores the context and inflater that onCreateViewHolder and both click handlers rely on.
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_userfinancial,parent,false);
        AssetHolder holder = new AssetHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetHolder assetHolder = (AssetHolder) holder;

        // Every element of mData must be an AssetBean; any other type throws ClassCastException
        // here.
        final UserAssetBean.AssetBean bean = (UserAssetBean.AssetBean) mData.get(position);
        assetHolder.tvProjectName.setText(bean.getProductName());

        // Concatenating with an empty string turns the amount into text for the formatter. The
        // formatted string, not the raw number, is also what the redeem button sends under
        // "asset".
        final String amount = PreciseComputeUtil.moneyFormat("" + bean.getHoldAmount());
        assetHolder.tvHoldAmout.setText(amount);

        String todayIncome = PreciseComputeUtil.moneyFormat("" + bean.getAssetTodayIncome());
        // The plus sign is always prepended, whatever the income value is.
        assetHolder.tvTodayProfit.setText("+" + todayIncome);

        // Listeners are set again on every bind, replacing those from an earlier position, so a
        // recycled holder acts on its current bean.
        assetHolder.btnRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 0 is used for both buttons, so the activity's result handler cannot
                // tell them apart by code.
                Intent intent = new Intent(mContext, RedeemActivity.class);
                intent.putExtra("asset", amount);
                intent.putExtra("id", bean.getId());
                ((UserFinancialActivity)mContext).startActivityForResult(intent, 0);
            }
        });

        assetHolder.btnBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ProjectInfoActivity.class);
                // The id is sent here as a string, while the redeem button sends it under "id"
                // with its own type.
                intent.putExtra("productId", bean.getId() + "");
                intent.putExtra("productName", bean.getProductName());
                ((UserFinancialActivity)mContext).startActivityForResult(intent, 0);
            }
        });

    }

    /**
     * Holds the five TextViews of one asset row; the redeem and buy buttons are also TextViews.
     */
    static class AssetHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_project_name)
        TextView tvProjectName;
        @BindView(R.id.tv_hold_amout)
        TextView tvHoldAmout;
        @BindView(R.id.tv_today_profit)
        TextView tvTodayProfit;
        @BindView(R.id.btn_redeem)
        TextView btnRedeem;
        @BindView(R.id.btn_buy)
        TextView btnBuy;

        AssetHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
