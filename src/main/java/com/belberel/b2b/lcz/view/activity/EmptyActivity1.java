/*
 * Subclasses the base title activity with layout id 0 and leaves every lifecycle hook and the
 * click handler empty, so it adds no behaviour of its own.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.view.View;

import com.belberel.b2b.lcz.base.BaseTitleActivity;

@Deprecated
public class EmptyActivity1 extends BaseTitleActivity {
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void retryClick() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onClick(View v) {

    }




}
