/*
 * Dagger module that gives the activity passed to its constructor as the Activity binding to any
 * component built with it.
 */
package com.belberel.b2b.lcz.rxjava.module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity being injected.
 */
@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }

    @Provides
    public Activity provideActivity() {
        return mActivity;
    }
}
