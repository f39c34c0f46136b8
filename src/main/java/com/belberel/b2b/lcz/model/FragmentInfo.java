/*
 * Groups a title, a Fragment and its Bundle in public fields set by the constructor; nothing here
 * attaches the Bundle to the Fragment.
 */
package com.belberel.b2b.lcz.model;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public class FragmentInfo {
    public String title;
    public Fragment fragment;
    public Bundle args;

    public FragmentInfo(String title, Fragment fragment, Bundle args) {
        this.title = title;
        this.fragment = fragment;
        this.args = args;
    }
}
