/*
 * Wires SelectBillActivity to its layout: the constructor looks up each bound view in source,
 * assigns it to the activity's fields and attaches click listeners on the clear, confirm and close
 * views, all routed to target.onClick. The three view fields keep those clicked views so unbind
 * can detach their listeners. unbind nulls the activity's view fields, the listeners and then the
 * target, so a second unbind throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.ChoiceGroup;

public class SelectBillActivity_ViewBinding<T extends SelectBillActivity> implements Unbinder {
	protected T target;

	private View view2131230830;
	private View view2131230832;
	private View view2131231133;

	@UiThread
	public SelectBillActivity_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// findRequiredViewAsType throws IllegalStateException if the id is absent from source or
		// the view is not of the given class, with the description string naming the field in the
		// message.
		target.choicegroupBill = Utils.findRequiredViewAsType(source, R.id.choicegroup_bill, "field 'choicegroupBill'", ChoiceGroup.class);
		target.choicegroupBank = Utils.findRequiredViewAsType(source, R.id.choicegroup_bank, "field 'choicegroupBank'", ChoiceGroup.class);
		target.choicegroupEnddays = Utils.findRequiredViewAsType(source, R.id.choicegroup_enddays, "field 'choicegroupEnddays'", ChoiceGroup.class);
		target.choicegroupFlaw = Utils.findRequiredViewAsType(source, R.id.choicegroup_flaw, "field 'choicegroupFlaw'", ChoiceGroup.class);
		view = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear' and method 'onClick'");
		target.btnClear = Utils.castView(view, R.id.btn_clear, "field 'btnClear'", Button.class);
		view2131230830 = view;
		// DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
		// a fast double tap on confirm does not run confirm twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
		target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
		view2131230832 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.etAnnualRate = Utils.findRequiredViewAsType(source, R.id.et_annual_rate, "field 'etAnnualRate'", EditText.class);
		target.etCharge = Utils.findRequiredViewAsType(source, R.id.et_charge, "field 'etCharge'", EditText.class);
		target.etAccepter = Utils.findRequiredViewAsType(source, R.id.et_accepter, "field 'etAccepter'", EditText.class);
		// The close view has a click binding but no field on the activity, so it is looked up
		// without a type check.
		view = Utils.findRequiredView(source, R.id.iv_right, "method 'onClick'");
		view2131231133 = view;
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
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.choicegroupBill = null;
		target.choicegroupBank = null;
		target.choicegroupEnddays = null;
		target.choicegroupFlaw = null;
		target.btnClear = null;
		target.btnConfirm = null;
		target.etAnnualRate = null;
		target.etCharge = null;
		target.etAccepter = null;

		view2131230830.setOnClickListener(null);
		view2131230830 = null;
		view2131230832.setOnClickListener(null);
		view2131230832 = null;
		view2131231133.setOnClickListener(null);
		view2131231133 = null;

		this.target = null;
	}
}
