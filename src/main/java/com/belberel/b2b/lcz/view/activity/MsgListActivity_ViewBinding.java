/*
 * Connects a MsgListActivity's header, tab bar and pager to the views found under a given root,
 * and later disconnects them. The constructor looks up each required view by id and stores it in
 * the target's field. It attaches debounced click listeners to the back button and the right-hand
 * text, and both forward to the target's onClick. Those two clicked views are also kept in this
 * object so that unbind can detach their listeners. unbind works once; a second call throws
 * because the target reference has been cleared by then.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

/**
 * The type bound lets one binder serve MsgListActivity and any subclass, because every field is
 * reached through the target.
 */
public class MsgListActivity_ViewBinding<T extends MsgListActivity> implements Unbinder {
    protected T target;
    /**
     * Holds the back button view only so that unbind can still reach it and remove its listener
     * after the target's field is nulled.
     */
    private View view2131230857;
    private View view2131231331;
    @UiThread
    public MsgListActivity_ViewBinding(final T target, View source) {
        this.target = target;
        //headermanage title
        target.ivBackLeft=Utils.findRequiredViewAsType(source,R.id.iv_back_left,"field 'ivBackLeft'",ImageView.class);
        target.leftViewText=Utils.findRequiredViewAsType(source,R.id.left_view_text,"field 'leftViewText'",TextView.class);
        // findRequiredView throws if the id is not under source, so a layout without this view
        // fails at binding time instead of leaving a null field.
        View view =Utils.findRequiredView(source,R.id.btn_top_left,"field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft=Utils.castView(view,R.id.btn_top_left,"field 'btnTopLeft'",LinearLayout.class);
        view2131230857=view;
        // DebouncingOnClickListener ignores taps that arrive while a click is still being handled,
        // so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centreViewText=Utils.findRequiredViewAsType(source,R.id.centre_view_text,"field 'centreViewText'",TextView.class);
        View view0 =Utils.findRequiredView(source,R.id.right_view_text,"field 'rightViewText' and method 'onClick'");
        target.rightViewText=Utils.castView(view0,R.id.right_view_text,"field 'rightViewText'",TextView.class);
        view2131231331=view0;
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlTitleBack=Utils.findRequiredViewAsType(source,R.id.rl_title_back,"field 'rlTitleBack'",RelativeLayout.class);
        target.tablayout=Utils.findRequiredViewAsType(source,R.id.tablayout,"field 'tablayout'",TabLayout.class);
        target.vpMsg=Utils.findRequiredViewAsType(source,R.id.vp_msg,"field 'vpMsg'",ViewPager.class);
    // ll_tab is bound as a plain field with no listener, so unbind only has to null it.
    target.llTab = Utils.findRequiredViewAsType(source,R.id.ll_tab,"field 'llTab'",LinearLayout.class);
}
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check makes a second unbind fail loudly instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        //===headermanage module===
        target.ivBackLeft=null;
        target.leftViewText=null;
        target.btnTopLeft=null;
        target.centreViewText=null;
        target.rightViewText=null;
        target.rlTitleBack=null;
        target.tablayout=null;
        target.vpMsg=null;
        target.llTab=null;
        // Listeners are removed through this object's own fields, because the target's fields were
        // nulled just above.
        view2131230857.setOnClickListener(null);
        view2131230857=null;
        view2131231331.setOnClickListener(null);
        view2131231331=null;
        // Clearing target last leaves the binder in the used-up state that the check above
        // detects.
        this.target=null;
    }
}
