/*
 * Clips everything an ImageView draws, background and image alike, to a rectangle with 6dp round
 * corners. draw renders the normal view into an offscreen layer. It then paints a rounded
 * rectangle over that layer in DST_IN mode, which keeps the layer's pixels only where the
 * rectangle covers them, before the layer is composited back.
 */
package com.belberel.b2b.lcz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView whose content (image and background) is clipped to a rectangle with 6dp round
 * corners, with smooth (anti-aliased) edges.
 */
public class RoundImageView extends ImageView {

    private static final float CORNER_RADIUS_DP = 6f;

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint layerPaint = new Paint();
    private final RectF bounds = new RectF();
    private float cornerRadius;

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP,
                getResources().getDisplayMetrics());
        // DST_IN scales the pixels already drawn by the mask's alpha, so the anti-aliased edges of
        // the mask give soft corners.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void draw(Canvas canvas) {
        // A view with no area gets a normal draw, with no layer.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        bounds.set(0, 0, getWidth(), getHeight());
        // Draw into an offscreen layer, then keep only the part under the round-rect mask.
        int saved = canvas.saveLayer(bounds, layerPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, maskPaint);
        // Restoring the layer composites the masked result onto the real canvas, so this must come
        // after the mask is drawn.
        canvas.restoreToCount(saved);
    }
}
