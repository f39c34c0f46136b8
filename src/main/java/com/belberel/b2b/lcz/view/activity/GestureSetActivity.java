/*
 * Reuses the whole two-drawing flow of GestureRegActivity, changing only the title and hiding the
 * skip link, so this screen never writes the "close" flag.
 */
package com.belberel.b2b.lcz.view.activity;

/**
 * Sets a new gesture password once GestureModifyActivity has verified the old one: the same
 * twice-drawn pattern as GestureRegActivity, with its own title and without "跳过".
 */
public class GestureSetActivity extends GestureRegActivity {

    @Override
    protected String getTitleText() {
        return "重新设置手势密码";
    }

    @Override
    protected boolean canSkip() {
        return false;
    }
}
