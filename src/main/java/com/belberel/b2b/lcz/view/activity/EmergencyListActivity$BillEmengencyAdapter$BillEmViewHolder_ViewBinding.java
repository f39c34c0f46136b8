/*
 * Connects each view field of an emergency-list row holder to a view found by id in the row
 * layout, and sets all twelve fields back to null on unbind. The constructor runs once per holder,
 * when BillEmViewHolder calls ButterKnife.bind. The target must be unbound at most once.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.BankTypeGroup;

/**
 * T is the row holder whose package-visible view fields get filled; keeping it in target lets
 * unbind reach the same instance later.
 */
public class EmergencyListActivity$BillEmengencyAdapter$BillEmViewHolder_ViewBinding<T extends EmergencyListActivity.BillEmengencyAdapter.BillEmViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public EmergencyListActivity$BillEmengencyAdapter$BillEmViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the row layout or the view there is
    // not of the given class; the quoted field name only appears in that error message.
    target.mBillDec = Utils.findRequiredViewAsType(source, R.id.item_bill_dec, "field 'mBillDec'", TextView.class);
    target.mBillMoney = Utils.findRequiredViewAsType(source, R.id.item_bill_money, "field 'mBillMoney'", TextView.class);
    // The layout element must actually be a BankTypeGroup, because onBindViewHolder calls
    // initGroup on this field.
    target.mBillBankType = Utils.findRequiredViewAsType(source, R.id.item_bill_banktype, "field 'mBillBankType'", BankTypeGroup.class);
    target.mBillDueDay = Utils.findRequiredViewAsType(source, R.id.item_bill_dueday, "field 'mBillDueDay'", TextView.class);
    target.mBillType = Utils.findRequiredViewAsType(source, R.id.item_bill_billtype, "field 'mBillType'", TextView.class);
    target.mBillDueDate = Utils.findRequiredViewAsType(source, R.id.item_bill_duedate, "field 'mBillDueDate'", TextView.class);
    target.btnEdit = Utils.findRequiredViewAsType(source, R.id.item_btn_edit, "field 'btnEdit'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.item_btn_delete, "field 'btnDelete'", TextView.class);
    target.btnDeleteImg = Utils.findRequiredViewAsType(source, R.id.item_btn_delete_img, "field 'btnDeleteImg'", ImageView.class);
    target.btnEditImg = Utils.findRequiredViewAsType(source, R.id.item_btn_edit_img, "field 'btnEditImg'", ImageView.class);
    target.linDelete = Utils.findRequiredViewAsType(source, R.id.item_lin_delete, "field 'linDelete'", LinearLayout.class);
    target.linEdit = Utils.findRequiredViewAsType(source, R.id.item_lin_edit, "field 'linEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBillDec = null;
    target.mBillMoney = null;
    target.mBillBankType = null;
    target.mBillDueDay = null;
    target.mBillType = null;
    target.mBillDueDate = null;
    target.btnEdit = null;
    target.btnDelete = null;
    target.btnDeleteImg = null;
    target.btnEditImg = null;
    target.linDelete = null;
    target.linEdit = null;

    // Clearing target is what makes any later unbind call hit the exception above.
    this.target = null;
  }
}
