package com.belberel.b2b.lcz.widget.paykeyboard;

/**
 * Called by {@link PasswordView} once the sixth digit of the trade password has been entered.
 */
public interface OnPasswordInputFinish {

    /**
     * @param password the six digits as typed, in plain text
     */
    void inputFinish(String password);
}
