/*
 * Lets the user pick one of three app environments: it clears app data, stores the choice in
 * shared preferences, and then shuts the app down by exiting the application and killing its own
 * process.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.os.Process;
import android.view.View;

import butterknife.OnClick;

import com.belberel.b2b.lcz.MainApplication;
import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.utils.DataCleanManager;
import com.belberel.b2b.lcz.utils.SharedPrefsUtil;

/**
 * Function:
 * 切换环境界面
 */
public class SwitchEnvActivity extends BaseEasyActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_switch_env;
    }

    @Override
    protected void initView() {
        setTitleName("切换环境");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btn_top_left, R.id.tv_tst, R.id.tv_dev, R.id.tv_uat})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.tv_tst:
                // Codes stored as the environment type are 0 for tv_tst, 1 for tv_dev and 2 for
                // tv_uat.
                changeEnv(0);
                break;
            case R.id.tv_dev:
                changeEnv(1);
                break;
            case R.id.tv_uat:
                changeEnv(2);
                break;
        }
    }

    private void changeEnv(int type) {
        DataCleanManager.clearAppData(this);
        // The preference writes come after clearAppData, so that clearing cannot remove them.
        SharedPrefsUtil.putValue("app_env", "changeable", true);
        SharedPrefsUtil.putValue("app_env", "type", type);
        // Nothing after killProcess runs, so for every environment choice the process ends here.
        MainApplication.getInstance().exit();
        Process.killProcess(Process.myPid());
    }
}
