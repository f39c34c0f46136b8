/*
 * Binds one RecyclerView row: setText goes through getView, which searches the row once per id and
 * caches the view, and returns the holder so calls can be chained.
 */
package com.belberel.b2b.lcz.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * RecyclerView holder for CommonAdapter: finds the row's child views by id once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    /**
     * A cached null reads as a miss, so an absent id is searched again on every call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Sets the text of the TextView with the given id in this row; returns this holder for
     * chaining.
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     * The cast is unchecked: a view of another type fails with ClassCastException at the caller,
     * e.g. setText on an id that is not a TextView.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }
}
