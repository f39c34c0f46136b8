/*
 * Shows the app's version on an about screen and routes taps on its rows. The back button closes
 * the screen. The help and policy rows open other activities, and the check row asks
 * UIShowPresenter for an update check. The presenter answers through the UIShowView callbacks.
 * updateUI gets a VersionBean and offers either an install of a stored APK, a download dialog or a
 * no-update toast, while errorConnect and showError only show a toast.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.model.VersionBean;
import com.belberel.b2b.lcz.presenter.UIShowPresenter;
import com.belberel.b2b.lcz.utils.BaseHelper;
import com.belberel.b2b.lcz.utils.DownloadUtil;
import com.belberel.b2b.lcz.utils.PropertiesUtil;
import com.belberel.b2b.lcz.view.view_inter.UIShowView;

public class AboutUsActivity extends BaseEasyActivity implements UIShowView {

    @BindView(R.id.iv_back_left)
    ImageView ivBackLeft;
    @BindView(R.id.left_view_text)
    TextView leftViewText;
    @BindView(R.id.btn_top_left)
    LinearLayout btnTopLeft;
    @BindView(R.id.centre_view_text)
    TextView centreViewText;
    @BindView(R.id.right_view_text)
    TextView rightViewText;
    @BindView(R.id.rl_title_back)
    RelativeLayout rlTitleBack;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.rl_help_center)
    RelativeLayout rlHelpCenter;
    @BindView(R.id.rl_tiaokuan)
    RelativeLayout rlTiaokuan;

    /**
     * Created in initData and null before it, so the rl_check tap depends on initData having run.
     */
    UIShowPresenter mPresenter;

    @Override
    protected void initView() {
        setTitleName("关于我们");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvVersion.setText("版本号\b" + BaseHelper.getVersionName());
        mPresenter = new UIShowPresenter(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }

    @OnClick({R.id.btn_top_left, R.id.rl_help_center, R.id.rl_tiaokuan, R.id.rl_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.rl_help_center:
                openActivity(HelpCenterActivity.class);
                break;
            case R.id.rl_tiaokuan:
                Bundle bundle = new Bundle();
                bundle.putString("title", "银承库隐私权政策");
                // The policy URL is read from the "secret.url" property on each tap and is passed
                // with the title under the bundle keys "title" and "url", which ContractActivity
                // is opened with.
                bundle.putString("url", PropertiesUtil.getInstance().getStringValue("secret.url"));
                openActivity(ContractActivity.class, bundle);
                break;
            case R.id.rl_check:
                // The version sent for the check is the BaseHelper.getVersionName() value shown
                // above.
                mPresenter.checkUpdate(BaseHelper.getVersionName());
                break;
        }
    }

    @Override
    public void errorConnect(Exception e) {
        showToast(getResources().getString(R.string.error_connect));
    }

    @Override
    public void updateUI(Object result) {
        // The cast assumes the presenter always hands over a VersionBean; any other type throws
        // ClassCastException here.
        VersionBean bean = (VersionBean) result;
        String isForceUpdate = bean.getVersion().getForceUpdate();
        // Only the exact string "2" leads to the up-to-date toast; null, "0", "1" or any other
        // value takes the update branch and is passed on to the dialogs as the force flag.
        if (!"2".equals(isForceUpdate)) {//有新版本
            // When an APK for the reported version is already stored locally, the install dialog
            // gets that file and no download dialog is shown.
            if (DownloadUtil.isApkExist(bean.getVersion().getVersion())) {
                DownloadUtil.showInstallDialog(this, isForceUpdate, DownloadUtil.getLocalApk(bean.getVersion().getVersion()));
            } else {
                String url = bean.getVersion().getDownloadUrl();
                if (!TextUtils.isEmpty(url) && url.contains(",")) {
                    url = url.substring(0, url.length() - 1);
                }
                DownloadUtil.showUpdateDialog(this, bean.getVersion().getVersion(), url, isForceUpdate, bean.getVersion().getContext());
            }
        } else {//最新版本
            showToast("已经是最新版本");
        }
    }

    @Override
    public void showError(Object error) {
        showToast(error.toString());
    }
}
