/*
 * Lists notices with a title and a formatted creation time, reusing the item_message row layout of
 * the message list. Every item in mData must be a NoticeBean.ContentBean, or the cast in
 * onBindViewHolder throws.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.model.NoticeBean;
import com.belberel.b2b.lcz.utils.DateUtils;

public class NoticeAdapter extends BaseRecylerAdapter {
    public NoticeAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_message, parent, false);
        return new MsgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NoticeBean.ContentBean bean = (NoticeBean.ContentBean) mData.get(position);
        MsgViewHolder msgHolder = (MsgViewHolder) holder;
        // The read-flag icon is bound but never changed here, so it keeps whatever visibility the
        // layout gives it.
        msgHolder.tvTitle.setText(bean.getTitle());
        // Unlike the message list, the creation time arrives as a number and is turned into text
        // by DateUtils.long2StrHMS.
        msgHolder.tvCreatetime.setText(DateUtils.long2StrHMS(bean.getCreateTime()));
    }

    /**
     * Same three view fields as the message holder, filled by ButterKnife.bind in the constructor.
     */
    static class MsgViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_readflag)
        ImageView ivReadflag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_createtime)
        TextView tvCreatetime;

        MsgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
