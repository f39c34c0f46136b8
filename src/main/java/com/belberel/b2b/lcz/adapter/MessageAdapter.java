/*
 * Lists messages, showing for each one its title, its creation time and whether it has been read.
 * Rows use the item_message layout, and every item in mData must be a MsgBean.MsgListBean.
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
import com.belberel.b2b.lcz.model.MsgBean;

public class MessageAdapter extends BaseRecylerAdapter{
    public MessageAdapter(Context mContext) {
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
        MsgBean.MsgListBean bean = (MsgBean.MsgListBean) mData.get(position);
        MsgViewHolder msgHolder = (MsgViewHolder) holder;
        // A readFlag of "0" shows the unread marker and "1" hides it. Any other value, including
        // null, leaves the marker as the recycled holder last had it. Calling equals on the
        // literal means a null flag does not throw.
        if("0".equals(bean.getReadFlag())){
            msgHolder.ivReadflag.setVisibility(View.VISIBLE);
        }else if("1".equals(bean.getReadFlag())){
            msgHolder.ivReadflag.setVisibility(View.GONE);
        }
        msgHolder.tvTitle.setText(bean.getTitle());
        // The creation time is shown exactly as the text the bean holds, with no formatting.
        msgHolder.tvCreatetime.setText(bean.getCreateTime());
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor.
     */
    static class MsgViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_readflag)
        ImageView ivReadflag;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_createtime)
        TextView tvCreatetime;

        MsgViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
