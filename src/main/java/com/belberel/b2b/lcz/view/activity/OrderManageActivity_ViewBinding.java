/*
 * Binds OrderManageActivity's header views, tab bar and pager from a root view. Only the back
 * button gets a debounced click listener, which forwards to the target's onClick. That button's
 * view is kept here so that unbind can detach the listener. unbind nulls every bound field on the
 * target, removes the listener and clears its own target reference, so calling it twice throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * The type bound lets this binder fill the fields of OrderManageActivity or any subclass.
 */
public class OrderManageActivity_ViewBinding<T extends OrderManageActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the back button only so that unbind can still reach it after the target's field is
     * nulled.
     */
    private View view2131230857;
    @UiThread
    public OrderManageActivity_ViewBinding(final T target, View source) {
        this.target = target;
        //headermanage title
        target.centreViewText=Utils.findRequiredViewAsType(source,R.id.centre_view_text,"field 'centreViewText'",TextView.class);
        target.rightViewText=Utils.findRequiredViewAsType(source,R.id.right_view_text,"field 'rightViewText'",TextView.class);
        target.leftViewText=Utils.findRequiredViewAsType(source,R.id.left_view_text,"field 'leftViewText'",TextView.class);
        // findRequiredView throws if btn_top_left is missing, and castView then checks that it is
        // a LinearLayout.
        View view =Utils.findRequiredView(source,R.id.btn_top_left,"field 'btn_top_left' and method 'onClick'");
        target.btn_top_left=Utils.castView(view,R.id.btn_top_left,"field 'btn_top_left'",LinearLayout.class);
        view2131230857=view;
        // The debounced listener ignores taps that arrive while a click is still being handled, so
        // a quick double tap calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rl_title_back=Utils.findRequiredViewAsType(source,R.id.rl_title_back,"field 'rl_title_back'",RelativeLayout.class);
        // The tab bar and pager get no listeners; the activity wires them to each other in
        // initData.
        target.tablayout=Utils.findRequiredViewAsType(source,R.id.tablayout,"field 'tablayout'",TabLayout.class);
        target.viewPager=Utils.findRequiredViewAsType(source,R.id.viewPager,"field 'viewPager'",ViewPager.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check turns a repeated unbind into an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        //===headermanage module===
        target.centreViewText=null;
        target.rightViewText=null;
        target.leftViewText=null;
        target.btn_top_left=null;
        target.rl_title_back=null;
        //===order module====
        target.tablayout=null;
        target.viewPager=null;
        // The listener is removed through this object's field, because the target's field is
        // already null here.
        view2131230857.setOnClickListener(null);
        view2131230857=null;
        // Cleared last, which puts the binder in the state that the check above rejects.
        this.target=null;
    }
}
