/*
 * Hosts an OfflinePayFragment on a screen without a title bar. It passes the fragment the order
 * id, the bank type and the repeat flag from the starting Intent's extras. Without extras, the
 * fragment still gets arguments, with the defaults 0, "" and false.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.rxjava.fragment.OfflinePayFragment;

public class OfflinePayActivity extends BaseEasyActivity {

    private int orderId;
    private String ebankType = "";
    private Boolean repeat = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            orderId = bundle.getInt("orderId");
            // If extras exist but lack this key, getString returns null, which replaces the ""
            // default.
            ebankType = bundle.getString("ebankType");
            repeat = bundle.getBoolean("repeat", false);
        }

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        OfflinePayFragment fragment = new OfflinePayFragment();
        Bundle args = new Bundle();
        args.putInt("orderId",orderId);
        args.putString("ebankType",ebankType);
        args.putBoolean("repeat",repeat);
        fragment.setArguments(args);
        // replace, rather than add, swaps out any fragment already in fl_content, so only one
        // payment fragment is shown.
        tx.replace(R.id.fl_content,fragment);
        tx.commit();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.base_activity_fragment_notitle;
    }
}
