/*
 * Wraps whatever adapter is set in a FooterAdapter, which adds one footer row after the caller's
 * rows while a load-more listener exists. Paging runs as a small state machine: IDLE, then LOADING
 * once the listener is called, then END. Scroll events call checkLoadMore, which fires the
 * listener only when paging is on and idle, the list has rows, no enclosing refresh is running,
 * and the last caller row is visible. The caller moves the state on with loadMoreComplete,
 * loadMoreEnd and refreshComplete, each of which rebinds the on-screen footer.
 */
package com.belberel.b2b.lcz.widget.recyclerload;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

/**
 * RecyclerView that pages: when the user scrolls to the last row it calls its
 * {@link OnLoadMoreListener} once and then waits, showing "加载中..." in a footer row appended to
 * the caller's adapter, until the caller reports loadMoreComplete() (more pages may follow),
 * loadMoreEnd() ("没有更多了", no further calls) or refreshComplete() (page 1 reloaded, paging
 * starts over). setCanloadMore(false) suspends paging, e.g. while a SwipeRefreshLayout reloads
 * page 1; no page is requested either while an enclosing SwipeRefreshLayout is refreshing.
 */
public class HaoRecyclerView extends RecyclerView {

    /** Paging is idle: the next scroll to the end asks for a page. */
    private static final int STATE_IDLE = 0;
    /** A page has been asked for and not answered yet. */
    private static final int STATE_LOADING = 1;
    /** The caller said there are no more pages. */
    private static final int STATE_END = 2;

    /**
     * View type of the footer row; a view type of the caller's adapter equal to this would be
     * taken for the footer.
     */
    private static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE + 0x4841;

    private static final int COLOR_FOOTER_TEXT = 0xFF999999;

    private OnLoadMoreListener loadMoreListener;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * Read by checkLoadMore and bindFooter: canLoadMore hides the footer and blocks requests, and
     * loadState picks the footer text.
     */
    private boolean canLoadMore = true;
    private int loadState = STATE_IDLE;
    /**
     * Null until an adapter is set, and again after setAdapter(null).
     */
    private FooterAdapter footerAdapter;

    /**
     * One shared listener for all rows. It looks up the row's position at click time, so recycled
     * views need no new listener.
     */
    private final View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dispatchRowClick(v);
        }
    };

    public HaoRecyclerView(Context context) {
        super(context);
        init();
    }

    public HaoRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HaoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only scrolling right or down can bring the end into view, so backward scrolls
                // are skipped.
                if (dx > 0 || dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // A drag on a list too short to scroll ends here without any onScrolled call.
                if (newState == SCROLL_STATE_IDLE) {
                    checkLoadMore();
                }
            }
        });
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // Set on every attach because row views come from the caller's adapter and may be
                // new or recycled. The footer is never wired as a row.
                if (itemClickListener != null && !(view instanceof FooterView)) {
                    view.setOnClickListener(rowClickListener);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    /**
     * Shows the given adapter's rows followed by the paging footer. Row positions are the same as
     * in the given adapter.
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (footerAdapter != null) {
            // Unregisters the old wrapper, so the old adapter's notifications stop reaching a
            // wrapper that is no longer shown.
            footerAdapter.release();
            footerAdapter = null;
        }
        if (adapter != null) {
            footerAdapter = new FooterAdapter(adapter);
        }
        // A null adapter passes null on, clearing the view.
        super.setAdapter(footerAdapter);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        // The footer row exists only while a listener is set. Gaining or losing the listener
        // changes the item count by one and needs a full notification.
        boolean footerChanged = (loadMoreListener == null) != (listener == null);
        loadMoreListener = listener;
        if (footerChanged && footerAdapter != null) {
            footerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Turns paging on or off; while off no page is requested and the footer is hidden. The
     * loading and end-of-list state is kept.
     */
    public void setCanloadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        updateFooterViews();
    }

    /** The requested page has arrived and was not the last one: paging may go on. */
    public void loadMoreComplete() {
        loadState = STATE_IDLE;
        updateFooterViews();
    }

    /** The requested page was empty: shows "没有更多了" and asks for no further pages. */
    public void loadMoreEnd() {
        loadState = STATE_END;
        updateFooterViews();
    }

    /**
     * Page 1 has been (re)loaded: forgets any pending load and the end of the list, and turns
     * paging back on.
     */
    public void refreshComplete() {
        loadState = STATE_IDLE;
        canLoadMore = true;
        updateFooterViews();
    }

    /**
     * Calls the listener when a row is tapped, with the row's position in the caller's adapter and
     * its item id; the AdapterView argument is always null, as this is not an AdapterView.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        itemClickListener = listener;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof FooterView)) {
                // Rows already on screen are updated here; rows attached later get the listener
                // from the attach callback.
                child.setOnClickListener(listener != null ? rowClickListener : null);
                if (listener == null) {
                    // setOnClickListener(null) leaves a view clickable, so clickability is cleared
                    // separately and rows stop taking taps.
                    child.setClickable(false);
                }
            }
        }
    }

    private void dispatchRowClick(View row) {
        if (itemClickListener == null || footerAdapter == null) {
            return;
        }
        int position = getChildAdapterPosition(row);
        // NO_POSITION covers a row that is being removed; positions at or past the caller's count
        // belong to the footer.
        if (position == NO_POSITION || position >= footerAdapter.innerCount()) {
            return;
        }
        // The position needs no shift, since the footer comes after the caller's rows.
        itemClickListener.onItemClick(null, row, position, footerAdapter.inner.getItemId(position));
    }

    /** Asks for the next page if paging is on and idle and the last row of the caller's list is visible. */
    private void checkLoadMore() {
        // Only IDLE may ask: LOADING waits for an answer, and END stops paging until
        // refreshComplete.
        if (loadMoreListener == null || footerAdapter == null || !canLoadMore || loadState != STATE_IDLE) {
            return;
        }
        int count = footerAdapter.innerCount();
        if (count == 0 || isEnclosingRefreshRunning()) {
            return;
        }
        // Example: with 20 rows the last is at 19, so once findLastVisiblePosition returns 19 (or
        // the footer's 20) a page is asked for.
        if (findLastVisiblePosition() < count - 1) {
            return;
        }
        // The state is set before the listener runs, so scroll events during the call return
        // early. A listener that answers at once with loadMoreComplete or loadMoreEnd still leaves
        // the right state.
        loadState = STATE_LOADING;
        updateFooterViews();
        loadMoreListener.onLoadMore();
    }

    private int findLastVisiblePosition() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        // For other layout managers this is the highest adapter position among the attached
        // children, or NO_POSITION when there are none.
        int last = NO_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            last = Math.max(last, getChildAdapterPosition(getChildAt(i)));
        }
        return last;
    }

    private boolean isEnclosingRefreshRunning() {
        ViewParent parent = getParent();
        // Walks up all ancestors; the nearest SwipeRefreshLayout decides.
        while (parent != null) {
            if (parent instanceof SwipeRefreshLayout) {
                return ((SwipeRefreshLayout) parent).isRefreshing();
            }
            parent = parent.getParent();
        }
        return false;
    }

    /** Rebinds the footer rows on screen to the current state, without an adapter notification. */
    private void updateFooterViews() {
        // Only attached footers are rebound; a footer off screen picks up the state in
        // onBindViewHolder when it is next bound.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof FooterView) {
                bindFooter((FooterView) child);
            }
        }
    }

    private void bindFooter(FooterView footer) {
        // Hidden while paging is off or the caller has no rows, so an empty list shows no footer
        // text.
        boolean visible = canLoadMore && footerAdapter != null && footerAdapter.innerCount() > 0;
        footer.show(visible, loadState);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * The last row: a small spinner with "加载中..." while loading, "没有更多了" at the end,
     * "上拉加载更多" otherwise; zero height while paging is off or the list is empty.
     */
    private final class FooterView extends LinearLayout {
        private final ProgressBar progress;
        private final TextView text;

        FooterView(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            LayoutParams progressParams = new LayoutParams(dp(16), dp(16));
            progressParams.rightMargin = dp(8);
            addView(progress, progressParams);
            text = new TextView(context);
            text.setTextColor(COLOR_FOOTER_TEXT);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        void show(boolean visible, int state) {
            // Zero padding and gone children give a zero-height row under WRAP_CONTENT without
            // changing the item count.
            if (!visible) {
                setPadding(0, 0, 0, 0);
                progress.setVisibility(GONE);
                text.setVisibility(GONE);
                return;
            }
            setPadding(0, dp(12), 0, dp(12));
            text.setVisibility(VISIBLE);
            // The spinner shows only while loading.
            progress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
            if (state == STATE_LOADING) {
                text.setText("加载中...");
            } else if (state == STATE_END) {
                text.setText("没有更多了");
            } else {
                text.setText("上拉加载更多");
            }
        }
    }

    /** Holder of the footer row. */
    private static final class FooterHolder extends ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Wraps the caller's adapter and appends the footer row (while a load-more listener is set);
     * the caller's notifications are passed on unchanged, as its rows keep their positions.
     */
    @SuppressWarnings("unchecked")
    private final class FooterAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        /**
         * Passes the caller's notifications on at the same positions, since the footer is always
         * last. Changes that alter the caller's count also rebind the footer, whose visibility
         * depends on the list having rows.
         */
        private final AdapterDataObserver forwarder = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
                updateFooterViews();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
                updateFooterViews();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
                updateFooterViews();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // An adapter can report only single-item moves, so a larger move becomes a full
                // change.
                if (itemCount == 1) {
                    notifyItemMoved(fromPosition, toPosition);
                } else {
                    notifyDataSetChanged();
                }
            }
        };

        FooterAdapter(Adapter inner) {
            this.inner = inner;
            // Mirrors the caller's stable-id setting; the footer then uses Long.MIN_VALUE as its
            // id.
            setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(forwarder);
        }

        void release() {
            inner.unregisterAdapterDataObserver(forwarder);
        }

        int innerCount() {
            return inner.getItemCount();
        }

        private boolean isFooter(int position) {
            // With no listener there is no footer, so every position belongs to the caller.
            return loadMoreListener != null && position == innerCount();
        }

        @Override
        public int getItemCount() {
            return innerCount() + (loadMoreListener != null ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            return isFooter(position) ? FOOTER_VIEW_TYPE : inner.getItemViewType(position);
        }

        @Override
        public long getItemId(int position) {
            // A caller id equal to Long.MIN_VALUE would match the footer's id under stable ids.
            return isFooter(position) ? Long.MIN_VALUE : inner.getItemId(position);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER_VIEW_TYPE) {
                return new FooterHolder(new FooterView(parent.getContext()));
            }
            // Other view types are created by the caller's adapter, which sees its own types
            // unchanged.
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder instanceof FooterHolder) {
                bindFooter((FooterView) holder.itemView);
            } else {
                inner.onBindViewHolder(holder, position);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (holder instanceof FooterHolder) {
                bindFooter((FooterView) holder.itemView);
            } else {
                inner.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            // Footer holders are kept from the caller's adapter, which never created them.
            if (!(holder instanceof FooterHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            // For the footer this returns false, so a footer holder that fails to recycle is
            // discarded.
            return !(holder instanceof FooterHolder) && inner.onFailedToRecycleView(holder);
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FooterHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            // Passed on so the caller's adapter learns which RecyclerView it is shown in.
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
