/*
 * Lists AddressBean entries in a RecyclerView for choosing an address. Each row shows the company,
 * contact, phone, and city plus street, and shows the default badge only for the entry flagged as
 * default. Rows are inflated in onCreateViewHolder and filled from mData by position in
 * onBindViewHolder.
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
import com.belberel.b2b.lcz.model.AddressBean;

public class SelectAddressAdapter extends BaseRecylerAdapter<AddressBean> {

    public SelectAddressAdapter(Context context) {
        super(context);
        // Stores the context and an inflater built from it, and onCreateViewHolder inflates rows
        // through this inflater.
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.item_select_address, parent, false);
        return new SelecViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SelecViewHolder vh = (SelecViewHolder) holder;
        AddressBean data = mData.get(position);
        vh.tvCompany.setText(data.getCompanyName());
        vh.tvLinkman.setText(data.getLinkman());
        vh.tvTelephone.setText(data.getTelephone());
        // City and street share one line, separated by a tab character.
        vh.tvAddress.setText(data.getCityName() + "\t" + data.getAddress());
        // Only a defaultId of exactly 1 shows the badge. Both branches set visibility, so a
        // recycled row never keeps the badge from an earlier address.
        if (data.getDefaultId() != 1) {
            vh.tvDefault.setVisibility(View.GONE);
        } else {
            vh.tvDefault.setVisibility(View.VISIBLE);
        }
    }


    static class SelecViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_default)
        TextView tvDefault;
        @BindView(R.id.tv_linkman)
        TextView tvLinkman;
        @BindView(R.id.tv_telephone)
        TextView tvTelephone;
        @BindView(R.id.tv_address)
        TextView tvAddress;

        SelecViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
