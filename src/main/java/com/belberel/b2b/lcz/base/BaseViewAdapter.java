/*
 * Holds an untyped item list; setData copies and replaces it, addData copies and appends, and each
 * refreshes. getCount and getItem read the list, and ids are positions, leaving only getView to
 * subclasses.
 */
package com.belberel.b2b.lcz.base;

import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.belberel.b2b.lcz.MainApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the ListView adapters: holds the items and an inflater on the application context, so
 * subclasses are built without arguments and only implement getView.
 */
public abstract class BaseViewAdapter extends BaseAdapter {

    /**
     * Built on the application context, so inflated views get the application theme rather than an
     * activity's.
     */
    protected LayoutInflater layoutInflater;

    /**
     * Untyped; subclasses cast what getItem returns.
     */
    private final List<Object> mData = new ArrayList<>();

    public BaseViewAdapter() {
        layoutInflater = LayoutInflater.from(MainApplication.getContext());
    }

    /**
     * Replaces the items with a copy of the given list (null empties it), so later changes to
     * the caller's list are not seen until it is set again.
     */
    public void setData(List data) {
        // A null list empties the adapter.
        List<Object> copy = data == null ? new ArrayList<>() : new ArrayList<Object>(data);
        mData.clear();
        mData.addAll(copy);
        notifyDataSetChanged();
    }

    /**
     * Appends the given items after the current ones.
     */
    public void addData(List data) {
        if (data != null) {
            // A null list adds nothing but still refreshes.
            mData.addAll(new ArrayList<Object>(data));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when items move.
        return position;
    }
}
