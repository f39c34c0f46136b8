/*
 * Feeds a RecyclerView with product cards. Each row is inflated from one layout, and the holder
 * binds its views through ButterKnife. onBindViewHolder fills the row from the ProductsBean at
 * that position: the rate with a large number and a small percent sign, a progress bar for the
 * share already taken, and both quotas. Tapping a card opens the project detail screen with the
 * product's id and name.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.belberel.b2b.lcz.model.ProductsBean;
import com.belberel.b2b.lcz.utils.PreciseComputeUtil;
import com.belberel.b2b.lcz.view.activity.ProjectInfoActivity;
import com.belberel.b2b.lcz.widget.PictureProgressBar;

public class ProductlistAdapter extends BaseRecylerAdapter {

    public ProductlistAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_choiceness, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The base adapter is used untyped, so every item must be a ProductsBean or the cast
        // fails.
        final ProductsBean productsBean = (ProductsBean) getItem(position);
        vh.productName.setText(productsBean.getProductName());
        String result = PreciseComputeUtil.moneyFormat(productsBean.getAnnualizedRateOfReturn()) + "%";
        //数字大号显示，百分号小号显示
        SpannableString spannableString = new SpannableString(result);
        // The first span covers all but the last character and the second covers only the trailing
        // "%". For a rate shown as "8.50%" (length 5), indices 0..4 get 36dp and 4..5 get 16dp.
        spannableString.setSpan(new AbsoluteSizeSpan(36, true), 0, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        vh.productAnnualizedRate.setText(spannableString);
        //剩余额度/总额度
        int mod = 100 - PreciseComputeUtil.div(PreciseComputeUtil.money2BD(productsBean.getRemainQuota()), PreciseComputeUtil.money2BD(productsBean.getTotalQuota()), 2).multiply(PreciseComputeUtil.money2BD("100")).intValue();
        vh.progress.setProgress(mod);
        vh.productTotalQuota.setText(PreciseComputeUtil.moneyFormat(productsBean.getTotalQuota()));
        vh.productRemainQuota.setText(PreciseComputeUtil.moneyFormat(productsBean.getRemainQuota()));

        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind and captures that bind's final bean, so
                // a recycled row opens the product it currently shows.
                Intent intent = new Intent(mContext, ProjectInfoActivity.class);
                intent.putExtra("productId", productsBean.getId());
                intent.putExtra("productName",productsBean.getProductName());
                mContext.startActivity(intent);

            }
        });
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.product_name)
        TextView productName;
        @BindView(R.id.product_annualizedRate)
        TextView productAnnualizedRate;
        @BindView(R.id.progress)
        PictureProgressBar progress;
        @BindView(R.id.product_totalQuota)
        TextView productTotalQuota;
        @BindView(R.id.product_remainQuota)
        TextView productRemainQuota;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
