/*
 * Builds a vertical stack of rows of equally wide CustomRadioButton options and tracks which are
 * chosen, as one value in currentValue or several in valueList. Callers set values, a non-zero
 * column count and the mode, then call setView, then optionally setInitChecked. Each button's
 * touch counter carries its state: an even count reads as chosen, and setTouch(1) resets it. In
 * multiple mode the button at index 0 is tied to the fixed value "全部", which returns when nothing
 * else is chosen and leaves when something is.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belberel.b2b.lcz.utils.LogUtil;
import com.belberel.b2b.lcz.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ChoiceGroup extends LinearLayout {
    /**
     * maxIndex ends as the index of the last option built, which is values.size() - 1 after
     * setView.
     */
    private int column = 0, maxIndex = 0;
    private String currentValue = "";
    private List<String> values = new ArrayList<>();
    /**
     * Maps each option index to its button. Filler cells are not stored, so keys run from 0 to
     * values.size() - 1 and can be read by position.
     */
    private SparseArray<TextView> map= new SparseArray<>();
    private List<String> valueList = new ArrayList<>();
    private boolean multiple = false;

    public ChoiceGroup(Context context) {
        super(context);
        init(context);
    }

    public ChoiceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChoiceGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Returns the first button whose counter is even, or 0 when none is, so no selection reads
     * like the first option. Needs setView to have run.
     */
    public int getSingleIndex() {
        for (int i = 0; i < map.size(); i++) {
            if (((CustomRadioButton) map.get(i)).getTouch() % 2 == 0) {
                return i;
            }
        }
        return 0;
    }


    public void init(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);
    }

    public void setMultiple(boolean isMultiple) {
        this.multiple = isMultiple;
    }

    public List<String> getValueList() {
        return valueList;
    }
    public void setValueList(List<String> values) {
        this.valueList = values;
    }
    public SparseArray<TextView> getMap() {
        return map;
    }

    /**
     * Call this after setView, since the button must already be in map. The value is added to
     * valueList in both modes, and in single mode the button's text also becomes currentValue.
     */
    public void setInitChecked(int index) {
        valueList.add(values.get(index));
        ((CustomRadioButton)map.get(index)).setTouch(2);
        if (!multiple) {
            setCurrentValue(map.get(index).getText().toString());
        }
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getCurrentValue() {
        return this.currentValue;
    }

    public void setValues(List<String> lists) {
        this.values = lists;
    }

    public List<String> getValues() {
        return values;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void clearValue() {
        valueList.clear();
    }

    public void setView(final Context context) {
        // Example: 7 values in 3 columns give fullLine 2 and lastLineNum 1, so two full rows plus
        // a row with one option and two fillers. A column count of 0 throws ArithmeticException.
        int fullLine = values.size() / column, lastLineNum = values.size() % column;
        int margin = ScreenUtil.dip2px(context, 7);
        for (int i = 0; i < fullLine; i++) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int j = 0; j < column; j++) {
                final CustomRadioButton button = new CustomRadioButton(context);
                button.setGravity(Gravity.CENTER);
                // Zero width with weight 1 shares each row equally among its cells.
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
                params.setMargins(margin, margin, margin, 0);
                maxIndex = i * column + j;
                button.setLayoutParams(params);
                button.setText(values.get(i * column + j));
                button.setOnValueChangedListner(new CustomRadioButton.OnValueChangedListner() {
                    @Override
                    public void onValueChanged(String value) {
                        // In multiple mode, an even counter at callback time removes the value and
                        // an odd one adds it.
                        if (multiple) {
                            if (button.getTouch() % 2 == 0) {
                                valueList.remove(value);
                            } else {
                                valueList.add(value);
                            }
                            // For any option other than index 0, an empty list brings back button
                            // 0 and "全部"; otherwise button 0 is reset and "全部" is dropped.
                            if (button != map.get(0)) {
                                if (valueList.size() == 0) {
                                    ((CustomRadioButton)map.get(0)).setTouch(2);
                                    valueList.add("全部");
                                } else {
                                    ((CustomRadioButton)map.get(0)).setTouch(1);
                                    valueList.remove("全部");
                                }
                            } else {
                                // For button 0 itself, if it left the list empty it is put back
                                // with its value; otherwise every button and the list are cleared
                                // and only its value stays.
                                if (valueList.size() == 0) {
                                    button.setTouch(1);
                                    valueList.add(value);
                                } else {
                                    clearSelected();
                                    valueList.clear();
                                    valueList.add(value);
                                }
                            }
                        } else {
                            // Single mode stores the value, then resets every counter through
                            // clearSelected.
                            setCurrentValue(value);
                            clearSelected();
                        }
                    }
                });
                map.put(i * column + j, button);
                linearLayout.addView(button);
            }
            addView(linearLayout);
        }
        // A partial last row is padded to full width so its cells line up with the columns above.
        if (lastLineNum != 0) {
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setOrientation(HORIZONTAL);
            linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < column; i++) {
                if (i < lastLineNum) {
                    final CustomRadioButton button = new CustomRadioButton(context);
                    button.setGravity(Gravity.CENTER);
                    LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
                    params.setMargins(margin, margin, margin, 0);
                    button.setLayoutParams(params);
                    // Example: with 7 values and lastLineNum 1, cell 0 of this row shows index 6.
                    button.setText(values.get(values.size() - lastLineNum + i));
                    maxIndex = values.size() - lastLineNum + i;
                    button.setOnValueChangedListner(new CustomRadioButton.OnValueChangedListner() {
                        @Override
                        public void onValueChanged(String value) {
                            if (multiple) {
                                if (button.getTouch() % 2 == 0) {
                                    valueList.remove(value);
                                } else {
                                    valueList.add(value);
                                }
                                // This listener has no branch for button 0 itself. When button 0
                                // sits in this row, which happens with fewer values than columns,
                                // tapping it only toggles its own value.
                                if (button != map.get(0)) {
                                    if (valueList.size() == 0) {
                                        ((CustomRadioButton)map.get(0)).setTouch(2);
                                        valueList.add("全部");
                                    } else {
                                        ((CustomRadioButton)map.get(0)).setTouch(1);
                                        valueList.remove("全部");
                                    }
                                }
                            } else {
                                setCurrentValue(value);
                                clearSelected();
                            }
                        }
                    });
                    map.put(values.size() - lastLineNum + i, button);
                    linearLayout.addView(button);
                } else {
                    LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0F);
                    params.setMargins(margin, margin, margin, 0);
                    CustomRadioButton button = new CustomRadioButton(context);
                    button.setLayoutParams(params);
                    // INVISIBLE rather than GONE, so the filler still takes its weighted share of
                    // the row.
                    button.setVisibility(INVISIBLE);
                    linearLayout.addView(button);
                }
            }
            addView(linearLayout);
        }
    }

    /**
     * Sets every stored button's counter to 1, leaving valueList and currentValue as they are.
     */
    public void clearSelected() {
        LogUtil.logD("length = " + map.size());
        for (int i = 0; i < map.size(); i++) {
            ((CustomRadioButton)map.get(i)).setTouch(1);
        }
    }
}
