/*
 * Builds the panel shared by the pop-up pickers and decides where it appears each time show() is
 * called. That is the activity's container with the set id when that view exists and is a
 * ViewGroup, otherwise a Dialog pinned to the bottom of the window. The one panel is moved between
 * the two hosts as needed, and the dialog and containerHost are created lazily and reused across
 * shows. The owner passes in its wheel view and a confirm action; dismiss() and isShowing() cover
 * whichever host is in use.
 */
package com.belberel.b2b.lcz.widget.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The shell the pop-up pickers share: a bar with "取消" and "确定" above the wheels, shown in a
 * dialog at the bottom of the screen (a tap outside it or "取消" closes it), or, when a container
 * id is given and found in the activity, at the bottom of that container, leaving the rest of the
 * screen usable. "确定" runs the confirm action and, unless told otherwise, closes the picker first.
 */
final class PickerFrame {

    private static final int BAR_COLOR = 0xFFF5F5F5;
    private static final int PANEL_COLOR = 0xFFFFFFFF;
    private static final int DIVIDER_COLOR = 0xFFE5E5E5;
    private static final int CANCEL_TEXT_COLOR = 0xFF888888;
    private static final int CONFIRM_TEXT_COLOR = 0xFF2D8CF0;
    private static final int PRESSED_COLOR = 0x14000000;

    /**
     * Used to build the views and, when it is an Activity, to look up the container and check
     * whether it is finishing.
     */
    private final Context context;
    private final LinearLayout panel;
    private final Runnable confirmAction;
    /**
     * Read at click time, so setDismissOnConfirm works whether it is called before or after show.
     */
    private boolean dismissOnConfirm = true;
    /**
     * View.NO_ID means no container was set, so show always uses the dialog.
     */
    private int containerId = View.NO_ID;
    /**
     * Created on the first dialog show and kept for later shows.
     */
    private Dialog dialog;
    /**
     * Full-size overlay placed in the container; the panel sits at its bottom.
     */
    private FrameLayout containerHost;

    PickerFrame(Context context, View wheels, Runnable confirmAction) {
        this.context = context;
        this.confirmAction = confirmAction;

        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(PANEL_COLOR);
        // Touches on the panel must not reach the screen below it.
        panel.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setBackgroundColor(BAR_COLOR);
        TextView cancel = barButton("取消", CANCEL_TEXT_COLOR);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView confirm = barButton("确定", CONFIRM_TEXT_COLOR);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is closed before the action runs, so the action already sees it
                // closed and can show it again.
                if (dismissOnConfirm) {
                    dismiss();
                }
                confirmAction.run();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // A spacer with weight 1 takes the free width, pushing "确定" to the right end of the bar.
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The bar is 44dp high and the buttons fill that height, so the whole height is tappable.
        panel.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        View divider = new View(context);
        divider.setBackgroundColor(DIVIDER_COLOR);
        // dp truncates, so half a dp comes out as 0 on screens of density below 2 (0.75 at density
        // 1.5). The max keeps the divider at least 1 pixel.
        panel.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.max(1, dp(0.5f))));

        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.setMargins(dp(8), dp(8), dp(8), dp(8));
        panel.addView(wheels, wheelParams);
    }

    /**
     * A light-themed context for the wheels, so their text stays dark on the white panel whatever
     * the screen's theme.
     */
    static Context wheelContext(Context context) {
        return new ContextThemeWrapper(context, android.R.style.Theme_DeviceDefault_Light);
    }

    private TextView barButton(String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(16), 0, dp(16), 0);
        // The pressed state shows a faint dark tint. The empty state set matches every state and
        // must come last, since a StateListDrawable uses the first entry that matches.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(PRESSED_COLOR));
        background.addState(new int[0], new ColorDrawable(Color.TRANSPARENT));
        button.setBackground(background);
        return button;
    }

    /** false: "确定" leaves the picker open and the confirm action closes it when it wants. */
    void setDismissOnConfirm(boolean dismissOnConfirm) {
        this.dismissOnConfirm = dismissOnConfirm;
    }

    /** Shows the picker inside the activity's view with this id instead of in a dialog. */
    void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    void show() {
        // Nothing is shown for an activity that is already finishing, as its window is going away.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        ViewGroup container = findContainer();
        // A missing container, or a context that is not an Activity, falls back to the dialog.
        if (container != null) {
            showInContainer(container);
        } else {
            showInDialog();
        }
    }

    void dismiss() {
        // Closes whichever host currently holds the panel; the check for the other host does
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (containerHost != null) {
            detach(containerHost);
        }
    }

    boolean isShowing() {
        // In the container case the picker counts as showing while the overlay is attached to a
        // parent.
        return (dialog != null && dialog.isShowing())
                || (containerHost != null && containerHost.getParent() != null);
    }

    private ViewGroup findContainer() {
        if (containerId == View.NO_ID || !(context instanceof Activity)) {
            return null;
        }
        // The id is looked up on every show, so a container added to the layout later is found
        // then.
        View view = ((Activity) context).findViewById(containerId);
        return view instanceof ViewGroup ? (ViewGroup) view : null;
    }

    private void showInContainer(ViewGroup container) {
        if (containerHost == null) {
            // Not clickable itself, so taps beside the panel reach the screen below.
            containerHost = new FrameLayout(context);
        }
        // The panel may still sit in the dialog's content from an earlier show. A view can have
        // only one parent, so it is detached first.
        if (panel.getParent() != containerHost) {
            detach(panel);
            containerHost.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        // Re-added only when the container changed or dismiss removed the overlay; it then covers
        // the container at full size.
        if (containerHost.getParent() != container) {
            detach(containerHost);
            container.addView(containerHost, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void showInDialog() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // A tap outside the panel cancels the dialog, closing the picker without running the
            // confirm action.
            dialog.setCanceledOnTouchOutside(true);
        }
        // A second show() while the dialog is open does nothing.
        if (dialog.isShowing()) {
            return;
        }
        // Moves the panel back from the container overlay; if it already sits in the dialog's
        // content, it is left there.
        if (panel.getParent() == null || panel.getParent() == containerHost) {
            detach(panel);
            dialog.setContentView(panel);
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background and zero decor padding let the panel span the full
            // width with no frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Uses the system input-method window animation, so the panel enters and leaves like
            // the soft keyboard.
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
        }
        dialog.show();
    }

    /**
     * Removes the view from whatever ViewGroup holds it; a view with no parent is left as it is.
     */
    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * Converts dp to pixels for this context's display, dropping the fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
