/*
 * Generic single-layout RecyclerView adapter. The list is kept by reference, and every holder is
 * made from mLayoutId. Click and long-click listeners set once per holder look up the item at the
 * holder's current position. onBindViewHolder passes each item to the subclass's convert.
 */
package com.belberel.b2b.lcz.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout: inflates layoutId for every row and lets the subclass
 * fill it in convert(). The adapter shows the caller's list itself (no copy), so changes made to
 * that list show after a notify or setDatas.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;
    protected LayoutInflater mInflater;

    private OnItemClickListener mOnItemClickListener;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mLayoutId = layoutId;
        // Null becomes an empty list, so getItemCount and binds never face a null list.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Fills one row with its item.
     */
    public abstract void convert(ViewHolder holder, T t);

    /**
     * Shows the given list (kept by reference, may be the list already shown) and refreshes.
     */
    public void setDatas(List<T> datas) {
        // Null shows an empty list; the caller's list is kept, not copied.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View itemView = mInflater.inflate(mLayoutId, parent, false);
        final ViewHolder holder = new ViewHolder(itemView);
        // Set once per created holder; recycled holders keep it and read their position at tap
        // time.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // The size check skips taps on rows whose item is gone; e.g. list cleared without
                // a notify, tap on row 2: 2 < 0 fails, tap ignored.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                        && position < mDatas.size()) {
                    // parent is the RecyclerView passed to onCreateViewHolder.
                    mOnItemClickListener.onItemClick(parent, v, mDatas.get(position), position);
                }
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION
                        && position < mDatas.size()) {
                    return mOnItemClickListener.onItemLongClick(parent, v, mDatas.get(position), position);
                }
                // With no listener or a stale row the long press isn't consumed, so the view's
                // normal handling goes on.
                return false;
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Reads mDatas at bind time, so edits to the shared list show on the next bind.
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Row clicks: parent is the RecyclerView, view the row, o the row's item.
     */
    public interface OnItemClickListener {

        void onItemClick(ViewGroup parent, View view, Object o, int position);

        /**
         * Returns true when the long click was consumed.
         */
        boolean onItemLongClick(ViewGroup parent, View view, Object o, int position);
    }
}
