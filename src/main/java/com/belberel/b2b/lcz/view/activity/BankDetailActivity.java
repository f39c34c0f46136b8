/*
 * Hosts a BankDetailFragment in the shared no-title fragment layout. The launching intent's extras
 * are handed to the fragment unchanged as its arguments, so the fragment reads the same keys the
 * caller put in.
 */
package com.belberel.b2b.lcz.view.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.base.BaseEasyActivity;
import com.belberel.b2b.lcz.view.fragment.BankDetailFragment;

public class BankDetailActivity extends BaseEasyActivity{


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notitle_fragment;
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle extras = getIntent().getExtras();

        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = new BankDetailFragment();

        fragment.setArguments(extras);

        // replace rather than add, so fl_content holds only this fragment; commit schedules the
        // transaction instead of running it at once.
        transaction.replace(R.id.fl_content, fragment);

        transaction.commit();
    }

}
