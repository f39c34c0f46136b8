/*
 * Binds views for a SelectMultiPaperActivity. The constructor looks up each view by id in the
 * inflated layout and writes the four ChoiceGroup fields straight into the activity. It then
 * attaches one debounced click listener per button, and each listener forwards the clicked view to
 * onClick, where the id picks the action. The three button views are kept so unbind can detach
 * their listeners. unbind must run once: after it, target is null and a second call throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.ChoiceGroup;

/**
 * Binds the four choice groups of SelectMultiPaperActivity and routes the back, reset and confirm
 * clicks to target.onClick.
 */
public class SelectMultiPaperActivity_ViewBinding<T extends SelectMultiPaperActivity> implements Unbinder {
  protected T target;

  private View viewBack;

  private View viewClear;

  private View viewConfirm;

  @UiThread
  public SelectMultiPaperActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // ChoiceGroup, so the layout must contain all four groups.
    target.choicegroupAmount = Utils.findRequiredViewAsType(source, R.id.choicegroup_amount, "field 'choicegroupAmount'", ChoiceGroup.class);
    target.choicegroupBank = Utils.findRequiredViewAsType(source, R.id.choicegroup_bank, "field 'choicegroupBank'", ChoiceGroup.class);
    target.choicegroupStartDate = Utils.findRequiredViewAsType(source, R.id.choicegroup_start_date, "field 'choicegroupStartDate'", ChoiceGroup.class);
    target.choicegroupStatus = Utils.findRequiredViewAsType(source, R.id.choicegroup_status, "field 'choicegroupStatus'", ChoiceGroup.class);
    // All three buttons use the same listener shape. Passing the clicked view on lets onClick
    // switch on its id.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear, "method 'onClick'");
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.choicegroupAmount = null;
    target.choicegroupBank = null;
    target.choicegroupStartDate = null;
    target.choicegroupStatus = null;

    // Removing the listeners stops the views from holding the anonymous classes, which keep a
    // reference to target.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
