/*
 * Fragment counterpart of the titled activity. It caches its inflated shell in mView so recreated
 * views reuse it. Each time the view is created, it inflates the content stub, binds views, reruns
 * the onViewCreated hook and pads the title bar by the status bar height. The count field counts
 * onCreateView calls, so initData runs only on the first view creation. The retry listener and the
 * network check are applied again on every view creation.
 */
package com.belberel.b2b.lcz.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.utils.BaseHelper;
import com.belberel.b2b.lcz.utils.NetWorkUtils;
import com.belberel.b2b.lcz.utils.SoftHideKeyBoardUtil;

public abstract class BaseWorkFragment extends BaseFragment {
    /**
     * Kept across view destruction; later onCreateView calls return this same view tree.
     */
    protected View mView;
    private TextView centreViewText, rightViewText, leftViewText;
    public View rlRetry, viewContent;
    //用于标记fragment的设置信息有第几次执行了
    protected int count;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mView == null) {
            // Inflated with a null parent so the view is not attached here; the framework attaches
            // the returned view.
            mView = inflater.inflate(R.layout.view_base_fragment, null);
        }
        ViewGroup parent = (ViewGroup) mView.getParent();
        // Clears the host window's background drawable on every view creation.
        mActivity.getWindow().setBackgroundDrawable(null);

        // Incremented on each onCreateView; a second onCreateView on the same instance makes it 2,
        // so initData is skipped.
        count++;
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every onViewCreated; on a reused mView the stub has already been inflated and
        // removed, so inflateContent keeps the content it inflated the first time.
        inflateContent(mView);
        // Rebinding on every call keeps ButterKnife fields pointing into mView after the view is
        // recreated.
        ButterKnife.bind(this, mView);
        onViewCreated();
        if (count == 1) {
            initData();
        }
        dispatchToolBar();
    }

    /**
     * 初始化界面内容
     *
     * @param view
     */
    public void inflateContent(View view) {
        ViewStub viewStub = (ViewStub) view.findViewById(R.id.view_stub);
        if (viewStub != null) {
            viewStub.setLayoutResource(getContentLayoutId());
            viewContent = viewStub.inflate();
        }
        rlRetry = view.findViewById(R.id.rl_retry);
        // Repeated on every view creation, so returning with no network shows the retry panel.
        if (NetWorkUtils.isNetworkAvailable(mActivity)) {
            showContent();
        } else {
            showRetry();
        }
        // Relies on mView containing rl_retry with tv_retry inside it.
        TextView tvRetry = (TextView) rlRetry.findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryClick();
            }
        });
    }

    protected boolean isSoftKeyboardResize() {
        return true;
    }

    protected abstract void retryClick();

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected void onViewCreated() {

    }

    /**
     * 在第一次onViewCreated时调用
     */
    protected abstract void initData();

    public void showContent() {
        if (viewContent != null && rlRetry != null) {
            viewContent.setVisibility(View.VISIBLE);
            rlRetry.setVisibility(View.GONE);
        }
    }

    public void showRetry() {
        if (viewContent != null && rlRetry != null) {
            viewContent.setVisibility(View.GONE);
            rlRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置空背景图片
     *
     * @param emptyView
     * @param imgId
     * @param emptyStr
     */
    public void setEmptyResource(ViewGroup emptyView, @DrawableRes int imgId, @NonNull String emptyStr) {
        if (emptyView != null) {
            ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
            TextView tvEmptyNotify = (TextView) emptyView.findViewById(R.id.tv_empty_notify);
            ivEmpty.setImageResource(imgId);
            tvEmptyNotify.setText(emptyStr);
        }
    }


    /**
     * 设置标题栏左右文字，为空时隐藏
     */
    public void setTitleStyle(String leftName, String rightName) {
        leftViewText = (TextView) mView.findViewById(R.id.left_view_text);
        if (leftName != null && !"".equals(leftName)) {
            // Unlike the activity version, this explicitly sets VISIBLE, so a label hidden by an
            // earlier call can reappear.
            leftViewText.setVisibility(View.VISIBLE);
            leftViewText.setText(leftName);
        } else {
            leftViewText.setVisibility(View.GONE);
        }
        rightViewText = (TextView) mView.findViewById(R.id.right_view_text);
        if (rightName != null && !"".equals(rightName)) {
            rightViewText.setVisibility(View.VISIBLE);
            rightViewText.setText(rightName);
        } else {
            rightViewText.setVisibility(View.GONE);
        }
    }

    public void setTitleName(String title) {
        centreViewText = (TextView) mView.findViewById(R.id.centre_view_text);
        // There is no null check here, so mView must contain centre_view_text.
        centreViewText.setText(title);
    }

    private void dispatchToolBar() {
        // Searched only inside mView, so a fragment whose layout lacks rl_title_back gets no
        // padding.
        View view = mView.findViewById(R.id.rl_title_back);
        int statusHeight = BaseHelper.getStatusBarHeight(getActivity());
        if (view != null) {

            view.setPadding(view.getPaddingLeft(), statusHeight, view.getPaddingRight(), view.getPaddingBottom());
            if (isSoftKeyboardResize()) {
                // Acts on the host activity and runs again on each view creation of the fragment.
                SoftHideKeyBoardUtil.assistActivity(getActivity());   // 状态栏沉浸式修复软键盘弹出布局问题
            }

        }
    }
}
