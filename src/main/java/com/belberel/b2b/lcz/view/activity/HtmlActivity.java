/*
 * Hosts one of two fragments in a title-less container, chosen by the "target" extra. A PJHETONG
 * target gets PJHetongFragment with "param" and "status" passed through, and status falls back to
 * Constant.ORDER_NORMAL. A DPINFO target locks the screen to landscape and gets ElecInfoFragment
 * with "billCode". Any other target commits the transaction with nothing added.
 */
package com.belberel.b2b.lcz.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.rxjava.fragment.ElecInfoFragment;
import com.belberel.b2b.lcz.rxjava.fragment.PJHetongFragment;
import com.belberel.b2b.lcz.utils.Constant;

public class HtmlActivity extends BaseEasyActivity {
    @Override
    protected void initView() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        // Defaults to an empty string, which matches neither constant, so a missing target leaves
        // the container empty.
        String target = bundle.getString("target", "");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle fragmentBundle = new Bundle();
        if (Constant.PJHETONG.equals(target)) {
            String param = bundle.getString("param", "");
            String status = bundle.getString("status", Constant.ORDER_NORMAL);
            PJHetongFragment fragment = new PJHetongFragment();
            fragmentBundle.putString("param", param);
            fragmentBundle.putString("status", status);
            fragment.setArguments(fragmentBundle);
            fragmentTransaction.replace(R.id.fl_content, fragment);
        } else if (Constant.DPINFO.equals(target)) {
            // Landscape is requested before the fragment is committed, and only for the DPINFO
            // branch.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            String billCode = bundle.getString("billCode", "");
            ElecInfoFragment fragment = new ElecInfoFragment();
            fragmentBundle.putString("billCode", billCode);
            fragment.setArguments(fragmentBundle);
            fragmentTransaction.replace(R.id.fl_content, fragment);
        }
        // Runs on every path, so when neither branch matches, an empty transaction is committed.
        fragmentTransaction.commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_activity_fragment_notitle;
    }



}
