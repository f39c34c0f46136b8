/*
 * Resizes an activity's content child while the soft keyboard is open. assistActivity registers
 * each content FrameLayout once. The instance it creates is held only by the global layout
 * listener it adds. On every layout it measures how much of the content the keyboard covers and
 * sets the child's layout height to match.
 */
package com.belberel.b2b.lcz.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Makes adjustResize work again under a translucent status bar, where the window no longer
 * shrinks for the soft keyboard: it watches the content view's layouts and sets the height of
 * the content's child to the visible part of the window, restoring the original height once the
 * keyboard is gone.
 */
public class SoftHideKeyBoardUtil {

    /**
     * Content views already watched, so repeated calls for one activity add no second listener.
     * The values hold no reference to the view, so a finished activity's view can be collected.
     */
    private static final Map<View, Boolean> ASSISTED = new WeakHashMap<>();

    private final FrameLayout content;

    /** Child whose height is managed, and the height its layout asked for before any change. */
    private View child;
    private int originalHeight;

    /**
     * -1 means no height has been measured yet for the current child, so the first layout always
     * goes through.
     */
    private int usableHeightPrevious = -1;

    /**
     * Reused on every layout so the listener allocates nothing.
     */
    private final Rect visible = new Rect();
    private final int[] location = new int[2];

    public static void assistActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.findViewById(android.R.id.content);
        if (!(view instanceof FrameLayout)) {
            return;
        }
        // WeakHashMap is not thread-safe, so access to it is serialised.
        synchronized (ASSISTED) {
            if (ASSISTED.containsKey(view)) {
                return;
            }
            ASSISTED.put(view, Boolean.TRUE);
        }
        // No reference is kept here; the listener added in the constructor keeps the instance
        // alive as long as the view tree holds it.
        new SoftHideKeyBoardUtil((FrameLayout) view);
    }

    private SoftHideKeyBoardUtil(FrameLayout content) {
        this.content = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        // The content may have no child yet (or a new one after setContentView); it is looked up
        // on every layout.
        View current = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (current == null) {
            return;
        }
        ViewGroup.LayoutParams params = current.getLayoutParams();
        if (params == null) {
            return;
        }
        if (current != child) {
            child = current;
            // Keeps the height the layout asked for, often MATCH_PARENT, so it can be put back
            // once the keyboard is gone.
            originalHeight = params.height;
            usableHeightPrevious = -1;
        }

        int contentHeight = content.getHeight();
        // Before the first layout the content has no height yet.
        if (contentHeight <= 0) {
            return;
        }
        content.getWindowVisibleDisplayFrame(visible);
        content.getLocationInWindow(location);
        // Height from the top of the content down to the bottom of what the keyboard leaves
        // visible.
        int usableHeight = Math.min(visible.bottom - location[1], contentHeight);
        // Skipping unchanged heights matters: requestLayout below triggers another global layout,
        // which would otherwise repeat without end.
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        usableHeightPrevious = usableHeight;

        // Example: the content is 1800px tall at y 0 and the keyboard leaves visible.bottom at
        // 1000. Usable is then 1000, hidden is 800, which exceeds 450, so the child becomes 1000
        // tall. Without the keyboard, a visible.bottom past 1800 gives usable 1800 and hidden 0,
        // so the original height returns.
        int hidden = contentHeight - usableHeight;
        int wanted;
        if (hidden > contentHeight / 4) {
            // Keyboard is probably showing: fit the child into the visible part.
            wanted = usableHeight;
        } else {
            // Keyboard is gone (small differences are bars, not a keyboard).
            wanted = originalHeight;
        }
        // Only a real change calls requestLayout, so a stable height causes no further layout
        // passes.
        if (params.height != wanted) {
            params.height = wanted;
            current.requestLayout();
        }
    }
}
