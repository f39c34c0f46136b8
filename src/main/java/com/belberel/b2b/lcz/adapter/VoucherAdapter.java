/*
 * Shows URLs from BaseRecylerAdapter's list as photo cells, plus one add cell after them. All
 * cells share item_voucher; the bind hides or shows its image, add text and delete mark by cell
 * type. Taps go to OnVoucherListener, and removePhoto and addPhoto edit the list and refresh
 * everything.
 */
package com.belberel.b2b.lcz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseRecylerAdapter;
import com.belberel.b2b.lcz.utils.LoadImageUtil;

/**
 * Grid of payment-voucher photos (image URLs or server paths). While editable, each photo has a
 * delete mark and a trailing "add" cell is shown until the maximum count is reached.
 */
public class VoucherAdapter extends BaseRecylerAdapter<String> {

    /**
     * Cells below mData.size() are photos; the one at mData.size() is the add cell.
     */
    private static final int TYPE_PHOTO = 0;
    private static final int TYPE_ADD = 1;

    private final int maxCount;
    /**
     * False until setEditable is called, so a new adapter shows photos only, with no delete marks
     * or add cell.
     */
    private boolean editable;
    private OnVoucherListener mListener;

    public VoucherAdapter(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
        notifyDataSetChanged();
    }

    public void setOnVoucherListener(OnVoucherListener listener) {
        mListener = listener;
    }

    private boolean showAdd() {
        // E.g. editable with maxCount 3: 2 photos give true, 3 photos give false.
        return editable && mData.size() < maxCount;
    }

    @Override
    public int getItemCount() {
        // With maxCount 3 and editable: 2 photos give 3 cells, 3 photos also 3; not editable, 2
        // photos give 2.
        return mData.size() + (showAdd() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < mData.size() ? TYPE_PHOTO : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout for both types; visibility in onBindViewHolder turns it into a photo or the
        // add cell.
        return new VoucherHolder(mInflater.inflate(R.layout.item_voucher, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VoucherHolder viewHolder = (VoucherHolder) holder;
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.ivPhoto.setVisibility(View.GONE);
            viewHolder.tvDelete.setVisibility(View.GONE);
            viewHolder.tvAdd.setVisibility(View.VISIBLE);
            viewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onAdd();
                    }
                }
            });
            // The add cell has no photo to load and no delete mark.
            return;
        }
        viewHolder.tvAdd.setVisibility(View.GONE);
        viewHolder.ivPhoto.setVisibility(View.VISIBLE);
        // Clears the picture a recycled holder still shows, so an old photo isn't seen while the
        // new one loads.
        viewHolder.ivPhoto.setImageDrawable(null);
        String url = getItem(position);
        // Full URLs are loaded as they are; server-relative paths are put under the image host.
        if (url != null && url.startsWith("http")) {
            LoadImageUtil.getInstance().displayImage(url, viewHolder.ivPhoto);
        } else {
            LoadImageUtil.getInstance().displayImagePathConfig(url, viewHolder.ivPhoto);
        }
        viewHolder.tvDelete.setVisibility(editable ? View.VISIBLE : View.GONE);
        viewHolder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position read at tap time; the size check keeps the add cell and stale rows from
                // reaching onDelete.
                int pos = viewHolder.getAdapterPosition();
                if (mListener != null && pos != RecyclerView.NO_POSITION && pos < mData.size()) {
                    mListener.onDelete(pos);
                }
            }
        });
    }

    /**
     * Removes the photo at position and lets the "add" cell come back if there is room again.
     */
    public void removePhoto(int position) {
        // Out-of-range positions are ignored.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            // A full refresh, since the cell count can change by two when the add cell reappears.
            notifyDataSetChanged();
        }
    }

    public void addPhoto(String url) {
        mData.add(url);
        // When this brings the list to maxCount, the add cell drops out on this refresh.
        notifyDataSetChanged();
    }

    /**
     * Callbacks of the add cell and the delete marks.
     */
    public interface OnVoucherListener {
        void onAdd();

        void onDelete(int position);
    }

    static class VoucherHolder extends RecyclerView.ViewHolder {
        ImageView ivPhoto;
        TextView tvAdd;
        TextView tvDelete;

        VoucherHolder(View view) {
            super(view);
            ivPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            tvAdd = (TextView) view.findViewById(R.id.tv_add);
            tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        }
    }
}
