/*
 * Lists bank entries in a RecyclerView, one row for each DaeHanghaoBean.ContentBean held in the
 * base adapter's mData. onCreateViewHolder inflates item_daehanghao and wraps it in a ViewHolder,
 * whose constructor binds the two TextViews once. onBindViewHolder then writes each entry's
 * getShortName and getCnaps values into those views.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.DaeHanghaoBean;

public class DaeHanghaoAdapter extends BaseRecylerAdapter<DaeHanghaoBean.ContentBean> {

    public DaeHanghaoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only so that the layout params resolve.
        View view= mInflater.inflate(R.layout.item_daehanghao, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // position indexes mData directly, so the list must still hold that index when the row is
        // bound.
        DaeHanghaoBean.ContentBean contentBean=mData.get(position);
        viewHolder.tvBankName.setText(contentBean.getShortName());
        viewHolder.tvBankNumber.setText(contentBean.getCnaps());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bank_name)
        TextView tvBankName;
        @BindView(R.id.tv_bank_number)
        TextView tvBankNumber;
        ViewHolder(View view) {
            super(view);
            // Binding in the constructor means the views are looked up once for each holder, not
            // on every bind.
            ButterKnife.bind(this, view);
        }
    }
}
