/*
 * Stand-in for the com.mercury.xrecyclerview library (not served by any registry): a small
 * working RecyclerView with pull-to-refresh, load-more and header views, written from the
 * app's calls.
 *
 * Layout of the list it shows (the caller's adapter is wrapped by setAdapter):
 *   position 0                the pull-to-refresh header (0 px high unless being pulled/refreshing)
 *   positions 1..h            the header views added with addHeaderView, in order
 *   next n positions          the caller's adapter items
 *   last position             the load-more footer (only while loading-more is enabled)
 */
package com.mercury.xrecyclerview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** The finger has to travel this many times the header height it reveals. */
    private static final float DRAG_RATE = 2f;
    private static final int REFRESH_HEIGHT_DP = 60;

    // View types of the wrapper's own rows, picked far away from the types adapters use.
    private static final int TYPE_REFRESH = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_HEADER_FIRST = Integer.MIN_VALUE + 2;

    private final List<View> headerViews = new ArrayList<>();
    private final List<Integer> headerTypes = new ArrayList<>();
    private int nextHeaderType = TYPE_HEADER_FIRST;

    private final RefreshHeader refreshHeader;
    private final LoadingFooter footer;

    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMore;
    private float lastY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new RefreshHeader(context);
        footer = new LoadingFooter(context);
    }

    // ---------------------------------------------------------------- public API used by the app

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** Ends a refresh, and with it any load-more still showing; paging may start again. */
    public void refreshComplete() {
        refreshing = false;
        refreshHeader.collapse();
        loadingMore = false;
        noMore = false;
        footer.show(LoadingFooter.IDLE);
    }

    public void loadMoreComplete() {
        loadingMore = false;
        footer.show(noMore ? LoadingFooter.NO_MORE : LoadingFooter.IDLE);
    }

    /** true: the list is complete, load-more stops firing and the footer says so. */
    public void setNoMore(boolean noMore) {
        loadingMore = false;
        this.noMore = noMore;
        footer.show(noMore ? LoadingFooter.NO_MORE : LoadingFooter.IDLE);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled && !refreshing) {
            refreshHeader.reset();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        if (loadingMoreEnabled == enabled) {
            return;
        }
        loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
        footer.show(noMore ? LoadingFooter.NO_MORE : LoadingFooter.IDLE);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Adds a view shown above the caller's items (below any header added before). */
    public void addHeaderView(View view) {
        headerViews.add(view);
        headerTypes.add(nextHeaderType++);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** Removes all header views added with addHeaderView. */
    public void removeHeaderView() {
        if (headerViews.isEmpty()) {
            return;
        }
        headerViews.clear();
        headerTypes.clear();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.release();
        }
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    // ------------------------------------------------------------------------------ load more

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            maybeLoadMore();
        }
    }

    private void maybeLoadMore() {
        if (loadingListener == null || wrapAdapter == null || !loadingMoreEnabled || loadingMore
                || noMore || refreshing) {
            return;
        }
        int itemCount = wrapAdapter.innerCount();
        if (itemCount == 0) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        if (lm == null || lm.getChildCount() == 0) {
            return;
        }
        // Only a list that has been scrolled (is no longer at its top) loads more.
        if (isOnTop()) {
            return;
        }
        int lastCallerItem = wrapAdapter.offset() + itemCount - 1;
        if (lastVisiblePosition(lm) < lastCallerItem) {
            return;
        }
        loadingMore = true;
        footer.show(LoadingFooter.LOADING);
        loadingListener.onLoadMore();
    }

    private static int lastVisiblePosition(LayoutManager lm) {
        if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        }
        if (lm instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            int max = NO_POSITION;
            for (int p : last) {
                max = Math.max(max, p);
            }
            return max;
        }
        int max = NO_POSITION;
        for (int i = 0; i < lm.getChildCount(); i++) {
            View child = lm.getChildAt(i);
            if (child != null) {
                max = Math.max(max, lm.getPosition(child));
            }
        }
        return max;
    }

    // ------------------------------------------------------------------------ pull to refresh

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float dy = e.getRawY() - lastY;
                lastY = e.getRawY();
                if (canPull() && isOnTop()) {
                    int before = refreshHeader.visibleHeight();
                    if (dy > 0 || before > 0) {
                        refreshHeader.pull(dy / DRAG_RATE);
                        if (refreshHeader.visibleHeight() > 0 || before > 0) {
                            // The header takes the movement; the list stays where it is.
                            return false;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (canPull() && refreshHeader.visibleHeight() > 0) {
                    if (e.getActionMasked() == MotionEvent.ACTION_UP && refreshHeader.released()) {
                        refreshing = true;
                        loadingListener.onRefresh();
                    } else {
                        refreshHeader.reset();
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    private boolean canPull() {
        return pullRefreshEnabled && !refreshing && loadingListener != null && wrapAdapter != null;
    }

    /** Row 0 (the refresh header) is laid out and not scrolled up: the list is at its very top. */
    private boolean isOnTop() {
        return refreshHeader.getParent() == this && refreshHeader.getTop() >= getPaddingTop();
    }

    // ----------------------------------------------------------------------------- the rows

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Row 0: grows while pulled down, shows a spinner while refreshing. */
    private static final class RefreshHeader extends LinearLayout {
        private final int refreshHeight;
        private final ProgressBar progress;
        private final TextView text;
        private ValueAnimator animator;

        RefreshHeader(Context context) {
            super(context);
            refreshHeight = dp(context, REFRESH_HEIGHT_DP);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            progress.setVisibility(GONE);
            text = new TextView(context);
            int pad = dp(context, 8);
            text.setPadding(pad, 0, pad, 0);
            addView(progress);
            addView(text);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }

        int visibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            return lp == null ? 0 : Math.max(lp.height, 0);
        }

        private void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = Math.max(height, 0);
            setLayoutParams(lp);
        }

        void pull(float delta) {
            cancelAnimation();
            setVisibleHeight(visibleHeight() + (int) delta);
            progress.setVisibility(GONE);
            text.setText(visibleHeight() >= refreshHeight ? "释放立即刷新" : "下拉刷新");
        }

        /** Finger lifted: true if pulled far enough to refresh (then it stays open, spinning). */
        boolean released() {
            if (visibleHeight() >= refreshHeight) {
                progress.setVisibility(VISIBLE);
                text.setText("正在刷新...");
                animateTo(refreshHeight);
                return true;
            }
            return false;
        }

        /** Pull abandoned: close without refreshing. */
        void reset() {
            progress.setVisibility(GONE);
            animateTo(0);
        }

        void collapse() {
            progress.setVisibility(GONE);
            if (visibleHeight() > 0) {
                text.setText("刷新完成");
                animateTo(0);
            }
        }

        private void cancelAnimation() {
            if (animator != null) {
                animator.cancel();
                animator = null;
            }
        }

        private void animateTo(int target) {
            cancelAnimation();
            animator = ValueAnimator.ofInt(visibleHeight(), target);
            animator.setDuration(250);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setVisibleHeight((Integer) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    /** Last row: "loading" while a load-more runs, "no more" at the end, empty otherwise. */
    private static final class LoadingFooter extends LinearLayout {
        static final int IDLE = 0;
        static final int LOADING = 1;
        static final int NO_MORE = 2;

        private final ProgressBar progress;
        private final TextView text;

        LoadingFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            text = new TextView(context);
            int pad = dp(context, 12);
            text.setPadding(pad, pad, pad, pad);
            addView(progress);
            addView(text);
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            show(IDLE);
        }

        void show(int state) {
            progress.setVisibility(state == LOADING ? VISIBLE : GONE);
            text.setVisibility(state == IDLE ? GONE : VISIBLE);
            text.setText(state == LOADING ? "正在加载..." : state == NO_MORE ? "没有更多了" : "");
        }
    }

    private static final class FixedHolder extends ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
            // These rows are single views owned by the list; they are never recycled into others.
            setIsRecyclable(false);
        }
    }

    /** Puts the refresh header, header views and footer around the caller's adapter. */
    private final class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;
        private final AdapterDataObserver observer = new AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + offset(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                // RecyclerView only reports single-item moves.
                notifyItemMoved(fromPosition + offset(), toPosition + offset());
            }
        };

        @SuppressWarnings("unchecked")
        WrapAdapter(Adapter inner) {
            this.inner = inner;
            super.setHasStableIds(inner.hasStableIds());
            inner.registerAdapterDataObserver(observer);
        }

        void release() {
            inner.unregisterAdapterDataObserver(observer);
        }

        /** Position of the caller's first item. */
        int offset() {
            return 1 + headerViews.size();
        }

        int innerCount() {
            return inner.getItemCount();
        }

        private boolean hasFooter() {
            return loadingMoreEnabled;
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + (hasFooter() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            }
            if (position < offset()) {
                return headerTypes.get(position - 1);
            }
            int innerPos = position - offset();
            if (innerPos < inner.getItemCount()) {
                return inner.getItemViewType(innerPos);
            }
            return TYPE_FOOTER;
        }

        @Override
        public long getItemId(int position) {
            int innerPos = position - offset();
            if (position >= offset() && innerPos < inner.getItemCount()) {
                return inner.getItemId(innerPos);
            }
            // Own rows: negative ids, distinct from each other.
            return -1 - (long) getItemViewType(position) + Integer.MIN_VALUE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                return new FixedHolder(detached(refreshHeader));
            }
            if (viewType == TYPE_FOOTER) {
                return new FixedHolder(detached(footer));
            }
            int headerIndex = headerTypes.indexOf(viewType);
            if (headerIndex >= 0) {
                return new FixedHolder(detached(headerViews.get(headerIndex)));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private View detached(View v) {
            if (v.getParent() instanceof ViewGroup) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            return v;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FixedHolder)) {
                inner.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                inner.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            return !(holder instanceof FixedHolder) && inner.onFailedToRecycleView(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!(holder instanceof FixedHolder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            inner.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            inner.onDetachedFromRecyclerView(recyclerView);
        }
    }
}
