/*
 * Hosts the help content: initData places a HelpListFragment into fl_content, and the top-left
 * button either pops the fragment back stack or closes the screen.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.view.fragment.HelpListFragment;

public class HelpCenterActivity extends BaseEasyActivity {

    @Override
    protected void initView() {
        setTitleName("帮助中心");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_content, new HelpListFragment());
        ft.commit();
    }

    @OnClick({R.id.btn_top_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_top_left:
                FragmentManager fm = getSupportFragmentManager();
                // With more than one fragment attached, back pops the last back-stack entry. With
                // only the initial HelpListFragment, or none, the activity finishes.
                if (fm.getFragments().size() > 1) {
                    fm.popBackStack();
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_help_center;
    }
}
