/*
 * Fixes the setup order for simple screens: layout, view binding, initView, initData, then status
 * bar padding on the title bar. Title helpers look views up by the shared title-bar ids.
 */
package com.belberel.b2b.lcz.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.utils.BaseHelper;

/**
 * Activity whose layout holds its own title bar (if any): no title stub and no retry page.
 */
public abstract class BaseEasyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The loading dialog exists before the subclass's hooks run.
        super.onCreate(savedInstanceState);
        setContentView(getContentLayoutId());
        // Binding needs setContentView first, and initView and initData may use the bound fields.
        ButterKnife.bind(this);
        initView();
        initData(savedInstanceState);
        dispatchToolBar();
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Pads the title bar, where the layout has one, by the status bar height.
     */
    private void dispatchToolBar() {
        View view = findViewById(R.id.rl_title_back);
        if (view != null) {
            // The top padding becomes the status bar height; e.g. a 24 px bar sets top padding to
            // 24 whatever the layout had.
            view.setPadding(view.getPaddingLeft(), BaseHelper.getStatusBarHeight(this),
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    public void setTitleName(String title) {
        TextView centreViewText = (TextView) findViewById(R.id.centre_view_text);
        if (centreViewText != null) {
            centreViewText.setText(title);
        }
    }

    /**
     * Sets the texts left and right of the title; a null or empty name hides that side.
     */
    public void setTitleStyle(String leftName, String rightName) {
        setSideText(R.id.left_view_text, leftName);
        setSideText(R.id.right_view_text, rightName);
    }

    private void setSideText(int id, String name) {
        // The layout must contain this id; the text view is used without a null check.
        TextView textView = (TextView) findViewById(id);
        if (name != null && !"".equals(name)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(name);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the images left and right of the title; -1 keeps the current image.
     */
    public void setTitleImg(int leftImg, boolean leftShow, int rightImg, boolean rightShow) {
        setSideImage(R.id.iv_back_left, leftImg, leftShow);
        setSideImage(R.id.iv_right, rightImg, rightShow);
    }

    private void setSideImage(int id, int img, boolean show) {
        ImageView imageView = (ImageView) findViewById(id);
        // Visibility is set even when the image is kept, so -1 with show false only hides the
        // side.
        if (img != -1) {
            imageView.setImageResource(img);
        }
        imageView.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
