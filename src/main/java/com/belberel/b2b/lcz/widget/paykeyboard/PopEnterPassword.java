/*
 * Shows a PasswordView at the bottom of a full-screen pop-up window over a dimmed root. A click on
 * the root dismisses the window; the pad sets itself clickable, so taps on it stay with it.
 * showAtLocation swaps a null or unattached anchor for the activity's decor view so the window can
 * still be shown.
 */
package com.belberel.b2b.lcz.widget.paykeyboard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * Full-screen pop-up that dims the screen and shows a {@link PasswordView} at the bottom. Tapping
 * the dimmed area or pressing back dismisses it; everything else (finish, close, forgot password)
 * is wired by the owner through {@link #getPwdView()}.
 */
public class PopEnterPassword extends PopupWindow {

    private static final int COLOR_DIM = 0x80000000;

    /**
     * Kept only for the decor-view fallback in showAtLocation.
     */
    private final Activity activity;
    private final PasswordView pwdView;

    public PopEnterPassword(Activity context) {
        super(context);
        this.activity = context;

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(COLOR_DIM);
        // Only taps outside the pad reach this, since PasswordView consumes clicks on itself.
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        pwdView = new PasswordView(context);
        // The pad is as wide as the screen and as tall as its content, at the bottom.
        root.addView(pwdView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        setContentView(root);
        // The window covers the whole screen so the dim layer and its dismiss click span
        // everything.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable so the back key closes the pop-up; the pad has its own keys, so the system
        // keyboard is never wanted over it.
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
        // Transparent, so the root's dim colour is what shows.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * The password pad shown in this pop-up.
     */
    public PasswordView getPwdView() {
        return pwdView;
    }

    /**
     * Shows the pop-up. A parent that is not attached to a window (for instance a freshly
     * inflated layout) has no window token, so the activity's decor view is used instead.
     */
    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        View anchor = parent;
        // A null parent also falls back to the decor view.
        if (anchor == null || anchor.getWindowToken() == null) {
            anchor = activity.getWindow().getDecorView();
        }
        super.showAtLocation(anchor, gravity, x, y);
    }
}
