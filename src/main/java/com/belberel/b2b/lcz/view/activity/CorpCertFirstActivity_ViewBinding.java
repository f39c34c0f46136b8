/*
 * Finds the views of a CorpCertFirstActivity inside a given root view, stores them in the
 * activity's fields, and routes clicks on nine of them to the activity's single onClick method.
 * The constructor does all the wiring at once and fails fast if a required id is missing or has
 * the wrong widget type. unbind reverses it: it nulls the activity's view fields, detaches each
 * click listener and drops the activity reference. The object is single-use, and any call to
 * unbind after the first throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.NumberEditText;

public class CorpCertFirstActivity_ViewBinding<T extends CorpCertFirstActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value here marks the binding
   * as already released.
   */
  protected T target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener.
   * Views bound only for their click, such as the close icon and the area row, have no field on
   * the activity and are kept nowhere else.
   */
  private View view2131231676;

  private View view2131231744;

  private View view2131231128;

  private View view2131231665;

  private View view2131231111;

  private View view2131231378;

  private View view2131231171;

  private View view2131231172;

  private View view2131231176;

  /**
   * Must run on the main thread. Every lookup uses the required variants, so a missing id throws
   * IllegalStateException whose message includes the quoted description, e.g. "field
   * 'etCompanyName'", naming the binding that failed.
   */
  @UiThread
  public CorpCertFirstActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.tv_company_error = Utils.findRequiredViewAsType(source, R.id.tv_company_error, "field 'tv_company_error'", TextView.class);
    target.tvProvCity = Utils.findRequiredViewAsType(source, R.id.tv_prov_city, "field 'tvProvCity'", TextView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    target.tvBranchBank = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank, "field 'tvBranchBank'", TextView.class);
    // The account number field is cast to the app's NumberEditText rather than a plain EditText,
    // so the layout must use that widget for this id or the cast check fails.
    target.etAccountNumber = Utils.findRequiredViewAsType(source, R.id.et_account_number, "field 'etAccountNumber'", NumberEditText.class);
    target.etLinkmanName = Utils.findRequiredViewAsType(source, R.id.et_linkman_name, "field 'etLinkmanName'", EditText.class);
    target.etLinkmanEmail = Utils.findRequiredViewAsType(source, R.id.et_linkman_email, "field 'etLinkmanEmail'", EditText.class);
    // When a view needs both a field and a click handler, it is found once and then cast and
    // stored, so the stored instance is the same one that gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_reupload, "field 'tv_reupload' and method 'onClick'");
    target.tv_reupload = Utils.castView(view, R.id.tv_reupload, "field 'tv_reupload'", TextView.class);
    view2131231744 = view;
    // DebouncingOnClickListener forwards to doClick only when no other debounced click is pending,
    // so a fast double tap across these views reaches onClick once. Every listener here calls the
    // same onClick, which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'iv_preview' and method 'onClick'");
    target.iv_preview = Utils.castView(view, R.id.iv_preview, "field 'iv_preview'", ImageView.class);
    view2131231128 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_preview = Utils.findRequiredViewAsType(source, R.id.ll_preview, "field 'll_preview'", LinearLayout.class);
    target.ll_manager = Utils.findRequiredViewAsType(source, R.id.ll_manager, "field 'll_manager'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manager_title, "field 'tv_manager_title' and method 'onClick'");
    target.tv_manager_title = Utils.castView(view, R.id.tv_manager_title, "field 'tv_manager_title'", TextView.class);
    view2131231665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_manager_name = Utils.findRequiredViewAsType(source, R.id.et_manager_name, "field 'et_manager_name'", EditText.class);
    // From here on the views are bound only for their clicks, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    view2131231111 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_upload_license, "method 'onClick'");
    view2131231378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_area, "method 'onClick'");
    view2131231171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onClick'");
    view2131231172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_branch_bank, "method 'onClick'");
    view2131231176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_step, "method 'onClick'");
    view2131231676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind must call this implementation.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields lets the activity's views be released even if the activity object
    // outlives its layout.
    target.etCompanyName = null;
    target.tv_company_error = null;
    target.tvProvCity = null;
    target.tvBank = null;
    target.tvBranchBank = null;
    target.etAccountNumber = null;
    target.etLinkmanName = null;
    target.etLinkmanEmail = null;
    target.tv_reupload = null;
    target.iv_preview = null;
    target.ll_preview = null;
    target.ll_manager = null;
    target.tv_manager_title = null;
    target.et_manager_name = null;

    // Each anonymous listener captures target, so removing the listeners stops the view tree from
    // keeping the activity reachable.
    view2131231744.setOnClickListener(null);
    view2131231744 = null;
    view2131231128.setOnClickListener(null);
    view2131231128 = null;
    view2131231665.setOnClickListener(null);
    view2131231665 = null;
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
    view2131231378.setOnClickListener(null);
    view2131231378 = null;
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131231172.setOnClickListener(null);
    view2131231172 = null;
    view2131231176.setOnClickListener(null);
    view2131231176 = null;
    view2131231676.setOnClickListener(null);
    view2131231676 = null;

    this.target = null;
  }
}
