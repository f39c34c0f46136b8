/*
 * Delivers an image-code Bitmap, plus T values through updateBack, updateCode and showError.
 */
package com.belberel.b2b.lcz.view.view_inter;

import android.graphics.Bitmap;

import com.belberel.b2b.lcz.base.BaseViewInter;

public interface FindTransView<T> extends BaseViewInter {
    void updateImgCode(Bitmap bitmap);

    void updateBack(T tLoginUserBean);

    void updateCode(T s);

    void showError(T t);
}
