/*
 * Caps an EditText's content by a weighted length: characters for which StringUtils.isChinese is
 * true count 2, all others count 1. On overflow, onTextChanged truncates the text when the cursor
 * is at the end, or restores the last accepted text when editing in the middle. lastStr holds that
 * accepted text, and needSaveLastStr stops it being overwritten while setText re-enters the
 * watcher.
 */
package com.belberel.b2b.lcz.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

/*******************************************************
 * EditText文本的长度控制watcher
 * addTextChangedListener
 *******************************************************/
public class LengthControlTextWatcher implements TextWatcher {

    //context
    private Context context = null;
    //上个需要保存的字符串内容，当滤镜（Filter）过滤超长字符后，会触发watcher回调，此时editText.getText()将得到的字符串都被过滤了，需要保存历史数据
    private String lastStr;
    //编辑框内容
    private EditText editText = null;
    //控制的最大输入数（1个中文长度看做2）
    private int maxLength = 0;
    //是否加载edittext时读取缓存的数据，光标默认选定最后一位，调用setSelection也会影响光标
    private boolean onceLoad = true;
    // 是否需要保存上Filted数据
    private Boolean needSaveLastStr = false;

    public LengthControlTextWatcher(Context context, EditText editText, int maxLength) {
        this.context = context;
        this.editText = editText;
        this.maxLength = maxLength;
    }

    public void afterTextChanged(Editable s) {

    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 当过滤（Filted）一次后可能会触发多次onTextChanged调用
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the view's current text rather than s, so a nested call triggered by setText below
        // sees the replaced text.
        Editable editable = editText.getText();

        String newStr = editable.toString();
        char[] chars = newStr.toCharArray();

        //初始
        if (onceLoad) {
            //setSelection会触发onTextChange，需要做区分
            editText.setSelection(s.length());
            onceLoad = false;
        }

        //当前位置判断长度，判断下个位置超过限制就截断
        int calculateLength = 0;
        // With maxLength 4 and "ab中c" the running totals are 1, 2, 4, 5, so overflow is found at i
        // = 3. With the cursor at the end, the text is cut to "ab中".
        for (int i = 0; i < chars.length; i++) {
            if (StringUtils.isChinese(newStr.charAt(i))) {//chinese
                calculateLength += 2;
            } else {//英文
                calculateLength += 1;
            }

            if (calculateLength > maxLength) {//超过限制
                int selEndIndex = Selection.getSelectionEnd(editable);
                // selEndIndex ≥ length means the cursor sits after the last character.
                if (selEndIndex > newStr.length() - 1) {//光标居最后
                    this.needSaveLastStr = false;
                    //截断
                    String str = editable.toString().substring(0, i);
                    // setText re-enters this method, and with the flag false that nested call
                    // stores the truncated text as lastStr.
                    editText.setText(str);
                    editable = editText.getText();
                    //控制光标，控制光标不对会导致异常，监控可以捕捉到；
                    int newLength = editable.length();
                    if (selEndIndex > newLength) {//如果控制光标无效的位置,则截断字符，系统默认给下一个位置；否则光标保持；
                        selEndIndex = editable.length();
                    }
                    Selection.setSelection(editable, selEndIndex);
                } else {//光标居中
                    // The flag stays true during the restoring setText so the re-entrant call
                    // leaves lastStr alone; it is cleared before the final save.
                    this.needSaveLastStr = true;
                    //还原历史数据
                    editText.setText(lastStr);
                    // For lastStr "abcd" and "x" typed at index 2, selEndIndex is 3, so "abcd"
                    // comes back with the cursor at 2. A selection past the end of lastStr lands
                    // at its end.
                    int position = selEndIndex > lastStr.length() ? lastStr.length() + 1 : selEndIndex;
                    //控制光标
                    editText.setSelection(position - 1);
                    this.needSaveLastStr = false;
                    editable = editText.getText();
                }
                //退出;
                break;
            }
        }

        //保存缓存内容
        if (!this.needSaveLastStr) {
            // Text within the limit is saved here on every call, giving the middle-edit branch a
            // version to restore.
            lastStr = editable.toString();
        }
    }
}
