package com.belberel.b2b.lcz.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belberel.b2b.lcz.R;

/**
 * Dialog--工具类
 *
 * 用法:
 * 1.需要取消和确定的dialog
 * showDialog(MainActivity.this, true, "测试标题", getResources().getString(R.string.app_version), "取消", "确定", null, null);
 * 2.只需要取消的dialog
 * showDialog(MainActivity.this, true, "测试标题", getResources().getString(R.string.app_version), "知道了", null, null, null);
 */

public class DialogUtil {
    /**
     * @param context
     * @param isHasCancle   是否有取消按钮
     * @param title         标题
     * @param content       内容
     * @param cancleRunnable 取消按钮点击事件
     * @param sureRunnable   确定按钮点击事件
     */
    public static void showDialog(Context context, boolean isHasCancle, CharSequence title, CharSequence content, final Runnable cancleRunnable, final Runnable sureRunnable) {
        showDialog(context, isHasCancle, title, content, null, cancleRunnable, sureRunnable);
    }

    /**
     * @param context
     * @param isHasCancle 是否有取消按钮
     * @param title       标题
     * @param content     内容
     * @param sure        确认按钮文字
     */
    public static void showDialog(Context context, boolean isHasCancle, CharSequence title, CharSequence content, CharSequence sure, final Runnable cancleRunnable, final Runnable sureRunnable) {
        showDialog(context, isHasCancle, title, content, null, sure, cancleRunnable, sureRunnable);
    }

    /**
     * @param context
     * @param isHasCancle   是否有取消按钮
     * @param title         标题
     * @param content       内容
     * @param cancle        取消按钮文字
     * @param sure          确认按钮文字
     * @param cancleRunnable 取消按钮点击事件
     * @param sureRunnable   确认按钮点击事件
     */
    public static void showDialog(Context context, boolean isHasCancle, CharSequence title, CharSequence content, CharSequence cancle, CharSequence sure, final Runnable cancleRunnable, final Runnable sureRunnable) {
        showDialog(context, isHasCancle, title, content, 0, 0, cancle, sure, cancleRunnable, sureRunnable);
    }

    /**
     * 包括取消和确认按钮文字颜色
     *
     * @param context
     * @param isHasCancle     是否有取消按钮
     * @param title           标题
     * @param content         内容
     * @param cancelTextColor 取消按钮文字颜色
     * @param sureTextColor   确认按钮文字颜色
     * @param cancle          取消按钮文字
     * @param sure            确认按钮文字
     * @param cancleRunnable   取消按钮点击事件
     * @param sureRunnable     确认按钮点击事件
     */
    public static void showDialog(Context context, boolean isHasCancle, CharSequence title, CharSequence content, @ColorInt int cancelTextColor, @ColorInt int sureTextColor, CharSequence cancle, CharSequence sure, final Runnable cancleRunnable, final Runnable sureRunnable) {
        showDialog(context, isHasCancle, title, content, cancelTextColor, sureTextColor, cancle, sure, true, cancleRunnable, sureRunnable);
    }

    /**
     * 包括按钮文字颜色，按钮文字，是否显示ICON
     *
     * @param context
     * @param isHasCancle     是否有取消按钮
     * @param title           标题
     * @param content         内容
     * @param cancelTextColor 取消按钮文字颜色
     * @param sureTextColor   确认按钮文字颜色
     * @param cancle          取消按钮文字
     * @param sure            确认按钮文字
     * @param isShowICON      是否显示ICON
     * @param cancleRunnable   取消按钮点击事件
     * @param sureRunnable     确认按钮点击事件
     */
    public static void showDialog(Context context, boolean isHasCancle, CharSequence title, CharSequence content, @ColorInt int cancelTextColor, @ColorInt int sureTextColor, CharSequence cancle, CharSequence sure, boolean isShowICON, final Runnable cancleRunnable, final Runnable sureRunnable) {
        showDialog(context, isHasCancle, title, content, cancelTextColor, sureTextColor, cancle, sure, isShowICON, 0, cancleRunnable, sureRunnable);
    }

    /**
     * Builds a new dialog on each call; nothing is kept, so the caller cannot dismiss it from
     * outside.
     */
    public static void showDialog(Context context, boolean isHasCancle, CharSequence title, CharSequence content, @ColorInt int cancelTextColor, @ColorInt int sureTextColor, CharSequence cancle, CharSequence sure, boolean isShowICON, @DrawableRes int iconID, final Runnable cancleRunnable, final Runnable sureRunnable) {
        final Dialog dialog = new Dialog(context, R.style.dialog_version_style);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sure_cancle, null);
        dialog.setContentView(view);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        dialog.getWindow().setLayout(-1, -2);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);
        ImageView ivIcon = (ImageView) view.findViewById(R.id.iv_icon);
        //取消按钮文字颜色
        if (cancelTextColor != 0)
            btnLeft.setTextColor(cancelTextColor);
        if (cancle != null)
            btnLeft.setText(cancle);
        //确认按钮文字颜色
        if (sureTextColor != 0)
            btnRight.setTextColor(sureTextColor);
        if (sure != null)
            btnRight.setText(sure);
        //是否有取消按钮
        if (isHasCancle)
            btnLeft.setVisibility(View.VISIBLE);
        else
            btnLeft.setVisibility(View.GONE);
        //标题
        if (TextUtils.isEmpty(title))
            tvTitle.setVisibility(View.GONE);
        else
            tvTitle.setText(title);
        //内容
        if (TextUtils.isEmpty(content))
            tvContent.setVisibility(View.GONE);
        else
            tvContent.setText(content);
        //是否显示ICON
        if (isShowICON) {
            // With the icon shown and iconID 0, the image from the layout stays.
            if (iconID != 0)
                ivIcon.setImageResource(iconID);
        } else {
            ivIcon.setVisibility(View.GONE);
        }
        //取消按钮点击事件
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss, so it still sees the dialog open.
                if (null != cancleRunnable)
                    cancleRunnable.run();
                dialog.dismiss();
            }
        });
        //确认按钮点击事件
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != sureRunnable)
                    sureRunnable.run();
                dialog.dismiss();
            }
        });
        //Dialog系统方法，捕获用户点击手机上的返回键时
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes every Back key event, so the dialog can only be closed by its buttons.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        dialog.show();

    }

    /**
     * 你是否想要的showDialog
     *
     * @param context
     * @param content         内容
     * @param cancelTextColor 取消按钮文字颜色
     * @param sureTextColor   确认按钮文字颜色
     * @param iconID          ICON资源ID
     * @param cancleRunnable   取消按钮点击事件
     * @param sureRunnable     确认按钮点击事件
     */
    public static void showAskingDialog(Context context, String content, @ColorInt int cancelTextColor, @ColorInt int sureTextColor, @DrawableRes int iconID, final Runnable cancleRunnable, final Runnable sureRunnable) {
        // Always has a cancel button, title "提示" and no icon, even though an iconID is passed
        // along.
        showDialog(context, true, "提示", content, cancelTextColor, sureTextColor, "取消", "确定", false, iconID, cancleRunnable, sureRunnable);
    }


}
