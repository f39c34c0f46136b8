/*
 * Builds every titled screen from one shell layout. onCreate inflates a title stub and a content
 * stub, binds views, then runs initView, onViewCreated and initData in that order before padding
 * the title bar by the status bar height. The content area and a retry panel share the shell, and
 * showContent or showRetry switch between them. The retry button calls the subclass's retryClick.
 * The title helpers look up views by fixed ids from the title layout.
 */
package com.belberel.b2b.lcz.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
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

/**
 * 所有带有标题的Activity继承
 */
public abstract class BaseTitleActivity extends BaseActivity implements View.OnClickListener {
    protected TextView centreViewText, rightViewText, leftViewText;
    protected ImageView leftViewImg, rightViewImg;
    public View rlRetry, viewContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before both inflations, because the stubs live in this shell layout.
        setContentView(R.layout.view_base_activity);
        inflateTitle();
        inflateContent();

        // Binding after both inflations lets ButterKnife find views in the inflated title and
        // content layouts.
        ButterKnife.bind(this);//这里可以直接使用
        initView();
        onViewCreated();
        initData(savedInstanceState);
        // Runs last so the title view already exists; a title layout without rl_title_back gets no
        // padding.
        dispatchToolBar(R.id.rl_title_back);
    }

    /**
     * 初始化标题
     */
    public void inflateTitle() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub_title);
        viewStub.setLayoutResource(R.layout.view_activity_back);
        viewStub.inflate();
    }

    /**
     * 初始化内容区域
     */
    public void inflateContent() {
        ViewStub viewStub = (ViewStub) findViewById(R.id.view_stub);
        viewStub.setLayoutResource(getContentLayoutId());
        viewContent = viewStub.inflate();
        rlRetry = findViewById(R.id.rl_retry);
        // Network state is checked once, at inflation; later changes require explicit showContent
        // or showRetry calls.
        if (NetWorkUtils.isNetworkAvailable(this)) {
            showContent();
        } else {
            showRetry();
        }
        // Relies on the shell layout containing rl_retry with tv_retry inside it.
        TextView tvRetry = (TextView) rlRetry.findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retryClick();
            }
        });
    }

    protected abstract void retryClick();

    /**
     * 显示界面内容
     */
    public void showContent() {
        if (viewContent != null && rlRetry != null) {
            viewContent.setVisibility(View.VISIBLE);
            rlRetry.setVisibility(View.GONE);
        }
    }

    /**
     * 显示网络断开异常界面
     */
    public void showRetry() {
        if (viewContent != null && rlRetry != null) {
            viewContent.setVisibility(View.GONE);
            rlRetry.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 为标题栏加上状态栏高度的顶部内边距
     *
     * @param viewId
     */
    protected void dispatchToolBar(@IdRes int viewId) {
        View view = findViewById(viewId);
        int statusHeight = BaseHelper.getStatusBarHeight(this);

        if (view != null) {
            // Only the top padding is replaced by the status bar height, which pushes the title
            // content below the status bar; the other paddings are kept.
            view.setPadding(view.getPaddingLeft(), statusHeight, view.getPaddingRight(), view.getPaddingBottom());
            if (isSoftKeyboardResize()) {
                SoftHideKeyBoardUtil.assistActivity(this);   // 状态栏沉浸式修复软键盘弹出布局问题
            }

        }
    }


    @LayoutRes
    protected abstract int getContentLayoutId();

    /**
     * 操作内容区域
     *
     * @param savedInstanceState
     */
    protected abstract void initData(Bundle savedInstanceState);

    //初始化控件
    protected abstract void initView();

    protected void onViewCreated() {

    }

    public void setTitleStyle(String leftName, String rightName) {
        leftViewText = (TextView) findViewById(R.id.left_view_text);
        // Null or empty text hides the label; non-empty text sets it but does not make a
        // previously hidden label visible again.
        if (leftName != null && !"".equals(leftName)) {
            leftViewText.setText(leftName);
        } else {
            leftViewText.setVisibility(View.GONE);
        }

        rightViewText = (TextView) findViewById(R.id.right_view_text);
        if (rightName != null && !"".equals(rightName)) {
            rightViewText.setText(rightName);
        } else {
            rightViewText.setVisibility(View.GONE);
        }
    }

    public void setTitleName(String title) {
        centreViewText = (TextView) findViewById(R.id.centre_view_text);
        // The null check lets title layouts without centre_view_text ignore the title.
        if (centreViewText != null) {
            centreViewText.setText(title);
        }
    }

    /**
     * 返回true时，dispatchToolBar会执行SoftHideKeyBoardUtil.assistActivity(this);
     *
     * @return
     */
    protected boolean isSoftKeyboardResize() {
        // Override to return false to keep dispatchToolBar from applying SoftHideKeyBoardUtil.
        return true;
    }

    /**
     * 设置空背景图片
     *
     * @param emptyView
     * @param imgId
     * @param emptyStr
     */
    public void setEmptyResource(ViewGroup emptyView, @DrawableRes int imgId, @NonNull String emptyStr) {
        // A null container is ignored; a container must hold both iv_empty and tv_empty_notify.
        if (emptyView != null) {
            ImageView ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty);
            TextView tvEmptyNotify = (TextView) emptyView.findViewById(R.id.tv_empty_notify);
            ivEmpty.setImageResource(imgId);
            tvEmptyNotify.setText(emptyStr);
        }
    }

}
