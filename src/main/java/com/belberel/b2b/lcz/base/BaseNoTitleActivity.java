/*
 * Lets an activity supply its own title layout, or none, in place of the back-button title of
 * BaseTitleActivity.
 */
package com.belberel.b2b.lcz.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.ViewStub;

import com.belberel.b2b.lcz.R;

public abstract class BaseNoTitleActivity extends BaseTitleActivity {

    @Override
    protected abstract void initView();

    @Override
    protected abstract void initData(Bundle savedInstanceState);

    @LayoutRes
    protected abstract int getTitleLayoutId();


    @LayoutRes
    protected abstract int getContentLayoutId();

    @Override
    public void inflateTitle() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_title);
        // A title layout id of 0 leaves the stub uninflated, so the screen has no title bar.
        if (getTitleLayoutId() != 0) {
            viewStub.setLayoutResource(getTitleLayoutId());
            viewStub.inflate();
        }
    }
}
