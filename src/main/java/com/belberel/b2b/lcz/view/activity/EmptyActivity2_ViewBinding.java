/*
 * Connects an inflated layout to an EmptyActivity2. The constructor looks up each view by resource
 * id and stores it in the target's field. For the eight clickable views it also attaches a
 * debouncing click listener that forwards to the target's onClick. Required lookups go through
 * Butter Knife's Utils, which throws IllegalStateException naming the field when a view is missing
 * or has the wrong type. The clickable views are also kept in private fields here, so unbind can
 * detach their listeners after it has cleared the target's fields. unbind must follow the
 * constructor exactly once; a second call throws.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class EmptyActivity2_ViewBinding<T extends EmptyActivity2> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is how unbind detects
   * that the bindings were already released.
   */
  protected T target;

  /**
   * References to the views that carry a click listener; they survive the nulling of the target's
   * fields so unbind can still reach the views to remove those listeners.
   */
  private View btnTopLeftView;
  private View ivYanView;
  private View tvAgreeContractView;
  private View btnStopView;
  private View btnCommitView;

  private View llAreaView;
  private View llBankView;
  private View llBranchBankView;

  /**
   * Lookups run top to bottom, so a missing id throws partway through and leaves earlier target
   * fields set and later ones null.
   */
  @UiThread
  public EmptyActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    target.ivBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'ivBackLeft'", ImageView.class);
    target.leftViewText = Utils.findRequiredViewAsType(source, R.id.left_view_text, "field 'leftViewText'", TextView.class);
    View view;
    // The description names both the field and the method because this one lookup serves both; it
    // goes into the exception message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_top_left, "field 'btnTopLeft' and method 'onClick'");
    target.btnTopLeft = Utils.castView(view, R.id.btn_top_left, "field 'btnTopLeft'", LinearLayout.class);
    btnTopLeftView = view;
    // Every clickable view forwards to the same target.onClick, which has to tell the views apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centreViewText = Utils.findRequiredViewAsType(source, R.id.centre_view_text, "field 'centreViewText'", TextView.class);
    target.rightViewText = Utils.findRequiredViewAsType(source, R.id.right_view_text, "field 'rightViewText'", TextView.class);
    target.rlTitleBack = Utils.findRequiredViewAsType(source, R.id.rl_title_back, "field 'rlTitleBack'", RelativeLayout.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.tvProvCity = Utils.findRequiredViewAsType(source, R.id.tv_prov_city, "field 'tvProvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onClick'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onClick'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    llBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvBranchBank = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank, "field 'tvBranchBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_branch_bank, "field 'llBranchBank' and method 'onClick'");
    target.llBranchBank = Utils.castView(view, R.id.ll_branch_bank, "field 'llBranchBank'", LinearLayout.class);
    llBranchBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etBankNumber = Utils.findRequiredViewAsType(source, R.id.et_bank_number, "field 'etBankNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_yan, "field 'ivYan' and method 'onClick'");
    target.ivYan = Utils.castView(view, R.id.iv_yan, "field 'ivYan'", ImageView.class);
    ivYanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPayPwd = Utils.findRequiredViewAsType(source, R.id.et_pay_pwd, "field 'etPayPwd'", EditText.class);
    target.etManager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'etManager'", EditText.class);
    target.etTuijianma = Utils.findRequiredViewAsType(source, R.id.et_tuijianma, "field 'etTuijianma'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_agree_contract, "field 'tvAgreeContract' and method 'onClick'");
    target.tvAgreeContract = Utils.castView(view, R.id.tv_agree_contract, "field 'tvAgreeContract'", TextView.class);
    tvAgreeContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", Button.class);
    btnStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llBtn is bound as a plain field with no listener, so it has no entry among the private view
    // references.
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-nulled view
    // references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivBackLeft = null;
    target.leftViewText = null;
    target.btnTopLeft = null;
    target.centreViewText = null;
    target.rightViewText = null;
    target.rlTitleBack = null;
    target.etAccountName = null;
    target.iv1 = null;
    target.tvProvCity = null;
    target.llArea = null;
    target.iv2 = null;
    target.tvBank = null;
    target.llBank = null;
    target.iv3 = null;
    target.tvBranchBank = null;
    target.llBranchBank = null;
    target.etBankNumber = null;
    target.ivYan = null;
    target.etPayPwd = null;
    target.etManager = null;
    target.etTuijianma = null;
    target.tvAgreeContract = null;
    target.btnStop = null;
    target.btnCommit = null;
    target.llBtn = null;

    // Listeners are removed through the private references because the target's fields were nulled
    // just above. Removing them also drops the anonymous listeners' hold on the target.
    btnTopLeftView.setOnClickListener(null);
    btnTopLeftView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    llBankView.setOnClickListener(null);
    llBankView = null;
    llBranchBankView.setOnClickListener(null);
    llBranchBankView = null;
    ivYanView.setOnClickListener(null);
    ivYanView = null;
    tvAgreeContractView.setOnClickListener(null);
    tvAgreeContractView = null;
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    // Clearing target last makes any later unbind call stop at the guard above.
    this.target = null;
  }
}
