/*
 * Renders a string of names separated by "、" as a horizontal row of small rounded tags on a white
 * background, and rebuilds the row on each initGroup call. When the string splits into exactly
 * five parts, one fixed-text tag replaces the list.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belberel.b2b.lcz.R;
import com.belberel.b2b.lcz.utils.ScreenUtil;

public class BankTypeGroup extends LinearLayout {
    private Context mContext;

    public BankTypeGroup(Context context) {
        super(context);
        this.mContext = context;
    }

    public BankTypeGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void initGroup(String bankType) {
        setOrientation(HORIZONTAL);
        setBackgroundResource(R.color.white);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(mContext.getResources().getColor(R.color.border_color));
        gradientDrawable.setCornerRadius(30);
        int paddingHorizontal = ScreenUtil.dip2px(mContext, 10);
        int paddingVerticle = ScreenUtil.dip2px(mContext, 3);
        // An empty input still yields one element, so one empty tag is shown, and a string without
        // the separator gives a single tag.
        String[] values = bankType.split("、");
        // Clearing first lets the same group be bound again, such as in a reused row, without tags
        // piling up.
        removeAllViews();
        if (values.length == 5) {
            TextView bankTypeTv = new TextView(mContext);
            // Every tag gets its own copy of the drawable, so its bounds follow that tag alone.
            bankTypeTv.setBackground(gradientDrawable.getConstantState().newDrawable().mutate());
            bankTypeTv.setPadding(paddingHorizontal, paddingVerticle, paddingHorizontal, paddingVerticle);
            bankTypeTv.setTextColor(mContext.getResources().getColor(R.color.minor_color));
            bankTypeTv.setGravity(Gravity.CENTER);
            bankTypeTv.setText("所有银行");
            bankTypeTv.setTextSize(12);
            addView(bankTypeTv);
            return;
        }
        for (int i = 0; i < values.length; i++) {
            String value = values[i];
            TextView bankTypeTv = new TextView(mContext);
            bankTypeTv.setBackground(gradientDrawable.getConstantState().newDrawable().mutate());
            bankTypeTv.setPadding(paddingHorizontal, paddingVerticle, paddingHorizontal, paddingVerticle);
            bankTypeTv.setTextColor(mContext.getResources().getColor(R.color.minor_color));
            bankTypeTv.setGravity(Gravity.CENTER);
            bankTypeTv.setText(value);
            bankTypeTv.setTextSize(12);
            addView(bankTypeTv);
            // The params are read only after addView because LinearLayout fills in default params
            // at that point; before it they would be null.
            LayoutParams params = (LayoutParams) bankTypeTv.getLayoutParams();
            // Margins are raw pixels, not dip. The first tag gets only a right margin, the last
            // only a left one and middle ones both, so neighbours sit 20 px apart. With a single
            // tag the first branch applies.
            if (i == 0) {
                params.rightMargin = 10;
            } else if (i == values.length - 1) {
                params.leftMargin = 10;
            } else {
                params.leftMargin = 10;
                params.rightMargin = 10;
            }
            bankTypeTv.setLayoutParams(params);
        }
    }
}
