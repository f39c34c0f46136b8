/*
 * Connects AddBillEmergencyActivity to its layout: the constructor finds each annotated view in
 * source, stores it in the matching activity field, and adds click listeners that pass clicks to
 * the activity's onClick. unbind then clears those fields and listeners, and it may be called only
 * once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.ChoiceGroup;

public class AddBillEmergencyActivity_ViewBinding<T extends AddBillEmergencyActivity> implements Unbinder {
  /**
   * Kept until unbind; a null value marks that the bindings are already cleared.
   */
  protected T target;

  /**
   * These three fields keep the confirm button, the top-left button and the date row so unbind can
   * remove their listeners.
   */
  private View view2131230832;

  private View view2131230857;

  private View view2131230789;

  @UiThread
  public AddBillEmergencyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.choicegroupBank = Utils.findRequiredViewAsType(source, R.id.choicegroup_bank, "field 'choicegroupBank'", ChoiceGroup.class);
    target.choicegroupEnddays = Utils.findRequiredViewAsType(source, R.id.choicegroup_enddays, "field 'choicegroupEnddays'", ChoiceGroup.class);
    target.choicegroupState = Utils.findRequiredViewAsType(source, R.id.choicegroup_state, "field 'choicegroupState'", ChoiceGroup.class);
    // The confirm button is both a field and a click target, so it is found once and then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131230832 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks; all three listeners call the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mMiniMoney = Utils.findRequiredViewAsType(source, R.id.add_embill_minim, "field 'mMiniMoney'", EditText.class);
    target.mMaxMoney = Utils.findRequiredViewAsType(source, R.id.add_embill_maxm, "field 'mMaxMoney'", EditText.class);
    target.btnSelectDate = Utils.findRequiredViewAsType(source, R.id.add_bill_em_date_btn, "field 'btnSelectDate'", TextView.class);
    target.mSelectDate = Utils.findRequiredViewAsType(source, R.id.add_bill_em_date, "field 'mSelectDate'", TextView.class);
    // The top-left button and the date row have no field in the activity, so only their clicks are
    // bound.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    view2131230857 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_bill_em_date_rel, "method 'onClick'");
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.choicegroupBank = null;
    target.choicegroupEnddays = null;
    target.choicegroupState = null;
    target.btnConfirm = null;
    target.mMiniMoney = null;
    target.mMaxMoney = null;
    target.btnSelectDate = null;
    target.mSelectDate = null;

    // Removing the listeners stops these views from keeping a reference to the activity after
    // unbind.
    view2131230832.setOnClickListener(null);
    view2131230832 = null;
    view2131230857.setOnClickListener(null);
    view2131230857 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;

    this.target = null;
  }
}
