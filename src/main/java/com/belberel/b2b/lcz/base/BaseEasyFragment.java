/*
 * Inflates the subclass layout and binds it with ButterKnife. It pads the title bar by the status
 * bar height and calls initData, all inside onCreateView. The title helpers then work on the same
 * mView.
 */
package com.belberel.b2b.lcz.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.utils.BaseHelper;

/**
 * Fragment whose layout holds its own title bar (if any): no stub, no retry page.
 */
public abstract class BaseEasyFragment extends BaseFragment {
    protected View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container; the fragment manager adds the returned view.
        mView = inflater.inflate(getContentLayoutId(), container, false);
        ButterKnife.bind(this, mView);
        View title = mView.findViewById(R.id.rl_title_back);
        if (title != null) {
            // Top padding becomes the status bar height, replacing the layout's value.
            title.setPadding(title.getPaddingLeft(), BaseHelper.getStatusBarHeight(getActivity()),
                    title.getPaddingRight(), title.getPaddingBottom());
        }
        // Runs before the view is returned, so before onActivityCreated calls initEvent.
        initData();
        return mView;
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected abstract void initData();

    public void setTitleName(String title) {
        TextView centreViewText = (TextView) mView.findViewById(R.id.centre_view_text);
        // Valid only after onCreateView, and the layout must have centre_view_text.
        centreViewText.setText(title);
    }

    /**
     * Sets the drawables left and right of the title.
     */
    public void setTitleStyle(int leftImg, int rightImg) {
        ((ImageView) mView.findViewById(R.id.iv_back_left)).setImageResource(leftImg);
        ImageView right = (ImageView) mView.findViewById(R.id.iv_right);
        right.setImageResource(rightImg);
        // The right image is always made visible; the left one's visibility is left alone.
        right.setVisibility(View.VISIBLE);
    }
}
