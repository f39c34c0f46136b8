/*
 * Attaches HelpListFragment's search box and expandable list by view id, failing with an exception
 * if either is missing or has another type. unbind clears both fields and the target, and a second
 * call throws IllegalStateException.
 */
package com.belberel.b2b.lcz.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belberel.b2b.lcz.R;

public class HelpListFragment_ViewBinding<T extends HelpListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HelpListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.etProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'etProblem'", EditText.class);
    target.exProblems = Utils.findRequiredViewAsType(source, R.id.ex_problems, "field 'exProblems'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etProblem = null;
    target.exProblems = null;

    this.target = null;
  }
}
