/*
 * Lists gift activities as RecyclerView rows, filling each row from a GiftBean's theme, formatted
 * upload time, introduction and image. Only the first row shows the extra tv view. Tapping a row
 * opens EventPageActivity and passes the image path, theme and introduction as string extras.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.GiftBean;
import com.belberel.b2b.lcz.utils.DateUtils;
import com.belberel.b2b.lcz.utils.LoadImageUtil;
import com.belberel.b2b.lcz.view.activity.EventPageActivity;

public class GiftAdapter extends BaseRecylerAdapter {

    public GiftAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_gift, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        // Only position 0 shows tv. Both branches are needed because a recycled holder keeps the
        // visibility set for its previous position.
        if (position != 0)
            viewHolder.tv.setVisibility(View.GONE);
        else
            viewHolder.tv.setVisibility(View.VISIBLE);
        // The cast assumes the item at this position is a GiftBean.
        final GiftBean giftBean = (GiftBean) getItem(position);
        viewHolder.giftname.setText(giftBean.getActivityTheme());
        viewHolder.gifttime.setText(DateUtils.format(giftBean.getActivityUpTime()));
        viewHolder.gifttext.setText(giftBean.getActivityIntroduction());

        // Loads the image at the bean's file path into the row's ImageView through the shared
        // loader instance.
        LoadImageUtil.getInstance().displayImage(giftBean.getFilePath(), viewHolder.giftimg);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //详情界面
                Intent mIntent = new Intent(mContext, EventPageActivity.class);
                Bundle mBundle = new Bundle();
                // The started activity receives these three values under the keys mBannerUrl,
                // mTitle and mMyContent.
                mBundle.putString("mBannerUrl", giftBean.getFilePath());
                mBundle.putString("mTitle", giftBean.getActivityTheme());
                mBundle.putString("mMyContent", giftBean.getActivityIntroduction());
                mIntent.putExtras(mBundle);
                mContext.startActivity(mIntent);
            }
        });
    }

    /**
     * Caches the five row views, which ButterKnife assigns from the item view in the constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv)
        TextView tv;
        @BindView(R.id.giftimg)
        ImageView giftimg;
        @BindView(R.id.giftname)
        TextView giftname;
        @BindView(R.id.gifttime)
        TextView gifttime;
        @BindView(R.id.gifttext)
        TextView gifttext;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
