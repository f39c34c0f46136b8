/*
 * Dagger module whose Activity binding is the activity its fragment is attached to at the moment
 * of the request.
 */
package com.belberel.b2b.lcz.rxjava.module;

import android.app.Activity;
import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity of the fragment being injected.
 */
@Module
public class FragmentModule {
    private Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    @Provides
    public Activity provideActivity() {
        // Read on each call, not at construction. getActivity gives null while the fragment is
        // detached.
        return mFragment.getActivity();
    }
}
