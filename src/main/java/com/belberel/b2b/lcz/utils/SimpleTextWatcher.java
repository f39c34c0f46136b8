/*
 * Lets a listener on an EditText react to one text event, usually afterTextChanged, by overriding
 * just that method; the other two stay no-ops.
 */
package com.belberel.b2b.lcz.utils;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty callbacks, so an anonymous subclass overrides only the one it needs.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
