/*
 * Holds the host activity and a loading dialog from onAttach, runs initEvent after
 * onActivityCreated, and dismisses the dialog in onDestroy. Toasts, screen starts and keyboard
 * hiding match BaseActivity's helpers but go through the host activity.
 */
package com.belberel.b2b.lcz.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belberel.b2b.lcz.widget.CustomProgressDialog;

/**
 * Root of every fragment: the same helpers as BaseActivity, for fragments.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * The context is cast, so the host must be an Activity; null until onAttach.
     */
    protected Activity mActivity;
    protected CustomProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
        // A new dialog on each attach, bound to the host's context.
        progressDialog = CustomProgressDialog.createDialog(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Comes after onCreateView, so initEvent sees the views and anything initData set.
        super.onActivityCreated(savedInstanceState);
        // Runs once the subclass has its views and data in place.
        initEvent();
    }

    @Override
    public void onDestroy() {
        // Dismissed before the host's window can go away with it still showing.
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Hook for listeners that need the views and data in place.
     */
    protected void initEvent() {
    }

    public void showToast(String msg) {
        // Uses mActivity, so it only works while attached.
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivityResult(Class<?> cls) {
        openActivityResult(cls, null, BaseActivity.DEFAULT_REQUEST_CODE);
    }

    public void openActivityResult(Class<?> cls, Bundle bundle) {
        openActivityResult(cls, bundle, BaseActivity.DEFAULT_REQUEST_CODE);
    }

    /**
     * Started from the fragment, so the result comes back to its own onActivityResult.
     */
    public void openActivityResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void hideKeyboard() {
        // Focus is read from the host activity, since the fragment has no window of its own.
        View view = mActivity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
