/*
 * Every screen inherits a loading dialog created in onCreate and dismissed in onDestroy. After the
 * subclass's onCreate it gets an initEvent hook in onPostCreate. The rest are helpers: toasts,
 * starting screens with optional extras and an optional request code, bottom slide transitions and
 * hiding the soft keyboard.
 */
package com.belberel.b2b.lcz.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.widget.CustomProgressDialog;

/**
 * Root of every activity: the loading dialog, toasts, opening other screens and hiding the
 * keyboard.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Request code used when openActivityResult is given none.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;

    /**
     * Created in onCreate, so subclasses may use it once super.onCreate has returned.
     */
    protected CustomProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = CustomProgressDialog.createDialog(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        // onPostCreate follows onStart and onRestoreInstanceState, so initEvent sees restored
        // state too.
        super.onPostCreate(savedInstanceState);
        // Runs once the subclass has set its content and loaded its data.
        initEvent();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so a showing dialog isn't left attached to a
        // destroyed activity.
        dismissDialog();
        super.onDestroy();
    }

    /**
     * Hook for listeners that need the views and data in place.
     */
    protected void initEvent() {
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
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
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Extras are added only for a non-null bundle; otherwise the intent carries none.
        startActivity(intent);
    }

    public void openActivityResult(Class<?> cls) {
        // Request code 0; results for different screens opened this way can't be told apart by
        // code.
        openActivityResult(cls, null, DEFAULT_REQUEST_CODE);
    }

    public void openActivityResult(Class<?> cls, Bundle bundle) {
        openActivityResult(cls, bundle, DEFAULT_REQUEST_CODE);
    }

    public void openActivityResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens a screen that slides in from the bottom.
     */
    public void enterFromBottom(Class<?> cls) {
        enterFromBottom(cls, null);
    }

    public void enterFromBottom(Class<?> cls, Bundle bundle) {
        openActivity(cls, bundle);
        // Must follow the start at once to apply to it; activity_stay keeps this screen still
        // beneath the incoming one.
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.activity_stay);
    }

    /**
     * Closes this screen, sliding it out to the bottom it came from.
     */
    public void exitFromTop() {
        finish();
        // 0 gives the screen underneath no enter animation; only this one slides down.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

    protected void hideKeyboard() {
        // Needs the focused view for a window token; with nothing focused the call does nothing.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
