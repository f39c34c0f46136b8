/*
 * Binds OpenBankAccountActivity's header views and its switch from a root view. Two of these views
 * get debounced click listeners, the back button and the switch, and both forward to the target's
 * onClick. Those two views are also kept in this object so that unbind can remove their listeners.
 * unbind nulls the target's bound fields, detaches both listeners and clears its own target
 * reference, so a second call throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.switchbutton.SwitchButton;

/**
 * The type bound lets this binder fill the fields of OpenBankAccountActivity or any subclass.
 */
public class OpenBankAccountActivity_ViewBinding<T extends OpenBankAccountActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so that unbind can reach the back button again after the target's field has been
     * nulled.
     */
    private View view2131230857;
    private View view2131231412;
    @UiThread
    public OpenBankAccountActivity_ViewBinding(final T target, View source) {
        this.target = target;
        //headermanage title
        target.ivBackLeft=Utils.findRequiredViewAsType(source,R.id.iv_back_left,"field 'ivBackLeft'",ImageView.class);
        target.leftViewText=Utils.findRequiredViewAsType(source,R.id.left_view_text,"field 'leftViewText'",TextView.class);
        // findRequiredView throws if the id is missing under source, so a layout without the back
        // button fails at binding time.
        View view =Utils.findRequiredView(source,R.id.btn_top_left,"field 'btnTopLeft' and method 'onClick'");
        target.btnTopLeft=Utils.castView(view,R.id.btn_top_left,"field 'btnTopLeft'",LinearLayout.class);
        view2131230857=view;
        // The debounced listener ignores taps that arrive while a click is still being handled, so
        // a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.centreViewText=Utils.findRequiredViewAsType(source,R.id.centre_view_text,"field 'centreViewText'",TextView.class);
        // The right-hand text gets no listener, because the activity's @OnClick lists only
        // btn_top_left and sbt.
        target.rightViewText=Utils.findRequiredViewAsType(source,R.id.right_view_text,"field 'rightViewText'",TextView.class);
        target.rlTitleBack=Utils.findRequiredViewAsType(source,R.id.rl_title_back,"field 'rlTitleBack'",RelativeLayout.class);
        View view0 =Utils.findRequiredView(source,R.id.sbt,"field 'sbt' and method 'onClick'");
        // castView throws if the view under sbt is not a SwitchButton, which keeps the typed field
        // valid for isChecked and setChecked.
        target.sbt=Utils.castView(view0,R.id.sbt,"field 'sbt'",SwitchButton.class);
        view2131231412=view0;
        // Switch taps go through the same onClick, which sends the request only when the switch
        // reads as checked.
        view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The null check makes a repeated unbind throw instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        //===headermanage module===
        target.ivBackLeft=null;
        target.leftViewText=null;
        target.btnTopLeft=null;
        target.centreViewText=null;
        target.rightViewText=null;
        target.rlTitleBack=null;
        target.sbt=null;
        // Listeners are removed through this object's fields, because the target's fields were
        // just nulled.
        view2131230857.setOnClickListener(null);
        view2131230857=null;
        view2131231412.setOnClickListener(null);
        view2131231412=null;
        // Cleared last, which puts the binder in the state that the check above rejects.
        this.target=null;
    }
}
