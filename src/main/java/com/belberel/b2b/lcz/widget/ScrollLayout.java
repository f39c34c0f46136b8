/*
 * Lays its children side by side, each a quarter of the content width, and lets a horizontal drag
 * scroll the row between 0 and maxScroll, which is the item width beyond one page. setAdapter
 * rebuilds every child from a ScrollAdapter and resets the scroll. onInterceptTouchEvent and
 * onTouchEvent share downX, downY, lastX and dragging. A move that passes the touch slop more
 * horizontally than vertically becomes a drag, and the row follows the finger. On release, snap
 * starts a Scroller animation that computeScroll plays out frame by frame. Every change of scroll
 * reaches onScrollChanged, which reports the fraction to the listener.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal strip of menu items (MainActivity's function menu) filled by a
 * {@link ScrollAdapter}: four items share the width, and when there are more the strip can be
 * swiped sideways. On release it settles on a page (a width further, the last page ending at the
 * last item). While it moves it reports the scroll as a fraction, 0 at the start and 1 at the end,
 * to its {@link OnPageChangeListener} (e.g. to drive an {@link IndicatorView}).
 */
public class ScrollLayout extends ViewGroup {

    private static final int ITEMS_PER_PAGE = 4;
    private static final int SNAP_DURATION = 300;

    private ScrollAdapter<?> adapter;
    private OnPageChangeListener onPageChangeListener;

    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    /**
     * Set in onMeasure and used as the layout step and in maxScroll. It is 0 until the first
     * measure.
     */
    private int itemWidth;

    /**
     * Told about every scroll, with the position as a fraction of the scroll range (0..1; 0 when
     * everything fits).
     */
    public interface OnPageChangeListener {
        void onPageChange(float total);
    }

    /**
     * Supplies and binds the item views of a {@link ScrollLayout}.
     */
    public abstract static class ScrollAdapter<T> {
        protected Context mContext;
        private List<T> data = new ArrayList<>();

        public ScrollAdapter(Context context) {
            this.mContext = context;
        }

        /** Sets the items; null counts as none. Call before handing the adapter to the layout. */
        public void setData(List<T> data) {
            // The given list is stored as it is, so getData and getItem return that same list.
            this.data = data == null ? new ArrayList<T>() : data;
        }

        public List<T> getData() {
            return data;
        }

        public T getItem(int position) {
            return data.get(position);
        }

        /** Fills the view made by {@link #onCreateView(ViewGroup)} for the item at position. */
        public abstract void onBindView(View view, int position);

        /** Makes one item view; {@code parent} is the layout, for layout parameters only. */
        public abstract View onCreateView(ViewGroup parent);

        public abstract int getItemCount();
    }

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Builds one child per adapter item (onCreateView + onBindView) and scrolls back to the start.
     */
    public void setAdapter(ScrollAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        // Any running snap is stopped first. Otherwise computeScroll would keep moving the new
        // content towards the old target.
        scroller.forceFinished(true);
        scrollTo(0, 0);
        if (adapter != null) {
            // A new view is created for every item on each call. The old children have already
            // been removed, not reused.
            for (int i = 0; i < adapter.getItemCount(); i++) {
                View item = adapter.onCreateView(this);
                adapter.onBindView(item, i);
                addView(item);
            }
        }
        requestLayout();
        // Reports the reset position at once. The scroll is 0, so the reported fraction is 0
        // whatever maxScroll is.
        dispatchPageChange();
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit, the screen width is used so that the quarter split still has a
        // size.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        int contentWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        // Integer division can leave up to 3px unused at the right. For example, 1081px of content
        // gives 270px items.
        itemWidth = contentWidth / ITEMS_PER_PAGE;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams params = child.getLayoutParams();
            // Each child's height comes from its own layout height within the parent's spec minus
            // the vertical padding, and the row takes the height of the tallest child.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                    getPaddingTop() + getPaddingBottom(), params.height);
            child.measure(childWidthSpec, childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        // The width is taken from the spec as given, not resolved, so the row fills the width that
        // the parent offers.
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            // Items advance by itemWidth, the width they were measured with. GONE children take no
            // slot.
            left += itemWidth;
        }
        // After a resize, or with fewer items, the old scroll position may lie past the new end,
        // so it is pulled back.
        if (getScrollX() > maxScroll()) {
            scrollTo(maxScroll(), 0);
        }
    }

    private int visibleChildCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    private int pageWidth() {
        return Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private int maxScroll() {
        // For example, 7 visible items of 270px on a 1080px page give 1890 - 1080 = 810px of
        // scroll. With 4 items or fewer the result is 0.
        return Math.max(0, visibleChildCount() * itemWidth - pageWidth());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                // A DOWN during a running snap catches the strip. The animation stops, and the
                // gesture is taken at once as a drag, so the children never see it.
                dragging = !scroller.isFinished();
                if (dragging) {
                    scroller.forceFinished(true);
                    disallowParentIntercept(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag can start only when the strip can scroll, and only for a mostly
                // horizontal move beyond the slop. Vertical moves stay with the children or the
                // parent.
                if (!dragging && maxScroll() > 0) {
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    if (dx > touchSlop && dx > dy) {
                        dragging = true;
                        lastX = event.getX();
                        disallowParentIntercept(true);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the child, which gets a CANCEL,
        // and sends it to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker lasts for one gesture and is released in endTouch.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when no item took the touch: keep it, in case it becomes a drag.
                downX = event.getX();
                downY = event.getY();
                lastX = downX;
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && maxScroll() > 0) {
                    float dx = Math.abs(event.getX() - downX);
                    float dy = Math.abs(event.getY() - downY);
                    if (dx > touchSlop && dx > dy) {
                        dragging = true;
                        lastX = event.getX();
                        disallowParentIntercept(true);
                    }
                }
                if (dragging) {
                    // The finger's movement since the last event is applied in reverse, so moving
                    // 30px left raises the scroll by 30. The result is clamped to 0..maxScroll.
                    int target = Math.round(getScrollX() + lastX - event.getX());
                    lastX = event.getX();
                    scrollTo(Math.max(0, Math.min(maxScroll(), target)), 0);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The velocity is in pixels per second. A negative value means the finger
                    // moved left.
                    velocityTracker.computeCurrentVelocity(1000);
                    snap(velocityTracker.getXVelocity());
                }
                endTouch();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // A cancelled drag settles on the nearest stop, as a release without a fling
                    // would.
                    snap(0);
                }
                endTouch();
                return true;
            default:
                return true;
        }
    }

    private void endTouch() {
        dragging = false;
        // Lets the parent intercept touches again for later gestures.
        disallowParentIntercept(false);
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Settles on a page start: the next one in the fling's direction, or the nearest one without
     * a fling. Page starts are multiples of the width, the last one capped at the end of the strip.
     */
    private void snap(float velocityX) {
        int pageWidth = pageWidth();
        int maxScroll = maxScroll();
        if (pageWidth <= 0 || maxScroll <= 0) {
            return;
        }
        // For example, a page width of 1080 with maxScroll 810 gives the stops [0, 810], and
        // maxScroll 2000 gives [0, 1080, 2000].
        List<Integer> stops = new ArrayList<>();
        for (int start = 0; start < maxScroll; start += pageWidth) {
            stops.add(start);
        }
        stops.add(maxScroll);

        int current = getScrollX();
        int target = stops.get(0);
        // A fling counts only above the platform's minimum fling speed. Anything slower snaps to
        // the nearest stop.
        if (Math.abs(velocityX) > minFlingVelocity) {
            if (velocityX < 0) {
                // Finger moved left: go on to the next stop.
                target = stops.get(stops.size() - 1);
                for (int stop : stops) {
                    if (stop > current) {
                        target = stop;
                        break;
                    }
                }
            } else {
                // Finger moved right: the target is the last stop below the current position, or
                // stop 0 when none is below.
                for (int stop : stops) {
                    if (stop < current) {
                        target = stop;
                    }
                }
            }
        } else {
            // Picks the nearest stop. On a tie the earlier stop wins, because only a strictly
            // smaller distance replaces the target. With stops [0, 810], a scroll of 400 snaps to
            // 0 and 410 snaps to 810.
            for (int stop : stops) {
                if (Math.abs(stop - current) < Math.abs(target - current)) {
                    target = stop;
                }
            }
        }
        // Scroller only computes positions. computeScroll applies them on each frame, and
        // invalidate starts that chain.
        scroller.startScroll(current, 0, target - current, 0, SNAP_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            // Each scrollTo triggers onScrollChanged, so the listener follows the animation.
            scrollTo(scroller.getCurrX(), 0);
            // Asks for another frame for as long as the Scroller is still running.
            postInvalidate();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        dispatchPageChange();
    }

    private void dispatchPageChange() {
        if (onPageChangeListener == null) {
            return;
        }
        int maxScroll = maxScroll();
        // For example, a scroll of 405 out of a maxScroll of 810 reports 0.5, and a strip that
        // cannot scroll reports 0.
        onPageChangeListener.onPageChange(maxScroll == 0 ? 0f : getScrollX() / (float) maxScroll);
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            // Used during a drag so that an enclosing scrolling parent does not take over the
            // gesture.
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
