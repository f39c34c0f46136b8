/*
 * Scroller that can replace the length of every scroll it starts with one fixed duration. Both
 * startScroll overloads call the five-argument superclass method. They pass durationTime when it
 * is positive, and otherwise the duration the caller gave, or 250 ms when the caller gave none.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller that gives every scroll a fixed duration, used to set a ViewPager's paging speed. The
 * pager uses it once it has been put into ViewPager's private {@code mScroller} field by
 * reflection (see CarouselDiagramViewPager).
 */
public class ViewPagerScroller extends Scroller {

    /** Duration of every scroll in ms; 0 or less keeps the duration the pager asks for. */
    private int durationTime;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Sets how long each page change takes, in milliseconds.
     */
    public void setDurationTime(int durationTime) {
        // For example, setDurationTime(800) makes every scroll last 800 ms, whether or not the
        // caller passes a duration.
        this.durationTime = durationTime;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, durationTime > 0 ? durationTime : 250);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, durationTime > 0 ? durationTime : duration);
    }
}
