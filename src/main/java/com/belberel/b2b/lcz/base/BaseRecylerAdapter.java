/*
 * Base RecyclerView adapter that owns a mutable item list and pairs each change with the matching
 * notify call; subclasses supply the view holders and binding.
 */
package com.belberel.b2b.lcz.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter {

    public Context mContext;
    /**
     * The list object is never replaced, only cleared and refilled, so a reference obtained from
     * getData stays current after setData.
     */
    public List<T> mData = new ArrayList<>();
    public LayoutInflater mInflater;

    public BaseRecylerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void setData(List<T> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    public void remove(int pos) {
        // The size check skips removal on an empty list, but a pos outside the list still throws
        // IndexOutOfBoundsException.
        if (mData.size() > 0) {
            mData.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void remove(T type) {
        if (mData.size() > 0) {
            mData.remove(type);
        }
        notifyDataSetChanged();
    }

    public void insert(T item) {
        // The size taken before adding is the new item's index; for example, with 3 items the item
        // lands at position 3.
        int pos = mData.size();
        mData.add(item);
        notifyItemInserted(pos);
    }

    public void insert(int pos, T item) {
        mData.add(pos, item);
        notifyItemInserted(pos);
    }

    public void insertItems(List<T> items) {
        // The start position is read before addAll; for example, 5 existing items plus 2 new ones
        // notify the range starting at 5 with count 2.
        int insertPos = mData.size();
        mData.addAll(items);
        notifyItemRangeInserted(insertPos, items.size());
    }

    public void insertItems(int pos, List<T> items) {
        mData.addAll(pos, items);
        notifyItemRangeInserted(pos, items.size());
    }

    /**
     * 清除所有数据
     */
    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }


}
