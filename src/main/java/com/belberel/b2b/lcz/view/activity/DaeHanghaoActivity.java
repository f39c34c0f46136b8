/*
 * Title-less screen that shows a DaeHanghaoFragment, placing it in fl_content from initData.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.rxjava.fragment.DaeHanghaoFragment;

public class DaeHanghaoActivity extends BaseEasyActivity {
    @Override
    protected void initView() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        DaeHanghaoFragment sign = new DaeHanghaoFragment();
        // replace rather than add, so any fragment already in fl_content is swapped out instead of
        // stacked on top.
        transaction.replace(R.id.fl_content, sign);
        transaction.commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notitle_fragment;
    }

}
