/*
 * A transparent loading dialog that plays a looping Lottie animation from the asset loading.json
 * while shown and cancels it when dismissed. createDialog applies the theme, the layout and the
 * transparent window background.
 */
package com.belberel.b2b.lcz.widget;

import android.app.Dialog;
import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.belberel.b2b.lcz.R;

public class CustomProgressDialog extends Dialog {
    LottieAnimationView animationView;

    public CustomProgressDialog(Context context) {
        super(context);
    }

    public CustomProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static CustomProgressDialog createDialog(Context context){
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, R.style.customDialog);
        customProgressDialog.setContentView(R.layout.view_progressdialog);
        customProgressDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        return customProgressDialog;
    }

    @Override
    public void show() {
        super.show();
        // Looked up after super.show, once the content view set by createDialog is in place, and
        // cached for later calls.
        if (animationView == null) {
            animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        }
        if (animationView.getAnimation() == null) {
            animationView.setAnimation("loading.json");
            animationView.setRepeatCount(LottieDrawable.INFINITE);
        }
        animationView.playAnimation();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animationView == null) {
            animationView = (LottieAnimationView) findViewById(R.id.animation_view);
        }
        // Cancelling stops the loop while the dialog is hidden, and the next show starts it again
        // through playAnimation.
        animationView.cancelAnimation();
    }
}
