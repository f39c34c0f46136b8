/*
 * Pinch, drag and double-tap input is turned into a zoom-and-pan matrix for an ImageView. Two
 * matrices are combined: baseMatrix fits the drawable to the padded view, and suppMatrix holds the
 * user's zoom and pan. Each change goes through applyMatrix, which first corrects suppMatrix to
 * keep the image placed and then sets their product as the image matrix. Touch events reach the
 * scale detector before the gesture detector. A new drawable or a new size throws away the user's
 * zoom through resetZoom, which does nothing until enable() has run.
 */
package com.belberel.b2b.lcz.widget.scaleimage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * ImageView that can be zoomed: once {@link #enable()} is called the image is fitted to the view
 * and can be pinched (1x-4x), dragged while zoomed, and double-tapped to switch between 1x and
 * 2.5x. Before enable() it is a plain ImageView. Inside a ViewPager, a drag at the image's edge
 * (or on an unzoomed image) is left to the pager so pages still turn.
 */
public class PhotoView extends ImageView {

    /**
     * Scales are read from suppMatrix, so they are relative to the fitted image: 1 means fitted
     * and 4 means four times that.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;
    /**
     * Length of the double-tap zoom animation, in milliseconds.
     */
    private static final long ZOOM_DURATION = 200;

    /** Fits the drawable into the view (centred, aspect kept). */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of baseMatrix. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused on every applyMatrix call to hold baseMatrix followed by suppMatrix.
     */
    private final Matrix drawMatrix = new Matrix();
    /**
     * Returned by getDisplayRect and overwritten on each call, so read it before calling again.
     */
    private final RectF displayRect = new RectF();
    private final float[] matrixValues = new float[9];

    private boolean zoomEnabled;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    /**
     * Only one zoom animation exists at a time; a new double tap or any finger going down cancels
     * it where it stands.
     */
    private ValueAnimator zoomAnimator;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor would spread into suppMatrix and never leave it, so
                // that event is dropped.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // During a pinch the focus point already moves the image, and panning as well
                // would move it twice.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                // GestureDetector gives the previous position minus the current one, so the sign
                // is flipped: a 10 px drag to the right arrives as distanceX -10 and pans by +10.
                panBy(-distanceX, -distanceY);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The 0.01 margin absorbs float error at the end of the animation: at 2.4999 the
                // next double tap goes back to 1x; at 1.8 after a pinch it zooms to 2.5.
                float target = getScale() < DOUBLE_TAP_SCALE - 0.01f ? DOUBLE_TAP_SCALE : MIN_SCALE;
                animateZoomTo(target, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // This fires only once the detector rules out a double tap, and it is the only
                // path to click listeners while zooming is on.
                return performClick();
            }
        });
    }

    /**
     * Turns zooming on. The view switches to matrix scaling and shows the image fitted and
     * centred at 1x.
     */
    public void enable() {
        // The flag must be set first, because resetZoom returns at once while it is false.
        zoomEnabled = true;
        // setImageMatrix only affects drawing when the scale type is MATRIX.
        setScaleType(ScaleType.MATRIX);
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        resetZoom();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // baseMatrix depends on the padded view size, so it is fitted again here.
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When zooming is off or there is no image, ImageView's own handling and click behaviour
        // apply.
        if (!zoomEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (zoomAnimator != null) {
                zoomAnimator.cancel();
            }
            // The parent is blocked at the start of every gesture; panBy unblocks it for drags the
            // image cannot follow.
            disallowParentIntercept(true);
        }
        // The scale detector runs first, so isInProgress is already current when onScroll checks
        // it.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Fits the image anew at 1x; called whenever the drawable or the size changes. */
    private void resetZoom() {
        // ImageView's constructor may set a drawable before this class has initialised; zooming
        // is still off then.
        if (!zoomEnabled) {
            return;
        }
        // The user's zoom is cleared before the fit is computed again, and applyMatrix then
        // centres the result.
        suppMatrix.reset();
        updateBaseMatrix();
        applyMatrix();
    }

    private void updateBaseMatrix() {
        baseMatrix.reset();
        Drawable drawable = getDrawable();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout (size 0) or without a drawable, baseMatrix stays the identity.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size (reported as -1) cannot be fitted.
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        RectF source = new RectF(0, 0, drawableWidth, drawableHeight);
        RectF target = new RectF(0, 0, viewWidth, viewHeight);
        // For example, a 1000x500 drawable in a 500x500 view is scaled by 0.5 to 500x250 and moved
        // down 125 px.
        baseMatrix.setRectToRect(source, target, Matrix.ScaleToFit.CENTER);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        float scale = getScale();
        // For example, at scale 3.5 with factor 1.5 the result would be 5.25, which is clamped to
        // 4, so the matrix is scaled by 4/3.5 ≈ 1.14.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
        // Scaling about the focus point keeps the spot under the fingers still.
        suppMatrix.postScale(target / scale, target / scale, focusX, focusY);
        applyMatrix();
    }

    private void panBy(float dx, float dy) {
        RectF rect = getDisplayRect();
        float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        boolean zoomed = getScale() > MIN_SCALE + 0.01f;
        // Let the parent (e.g. a ViewPager) take horizontal drags the image cannot follow.
        boolean atLeftEdge = rect == null || rect.left >= -0.5f;
        boolean atRightEdge = rect == null || rect.right <= viewWidth + 0.5f;
        // A positive dx drags right to show more of the left side; if the left edge is already in
        // view, the parent may take the drag.
        if (!zoomed || (dx > 0 && atLeftEdge) || (dx < 0 && atRightEdge)) {
            disallowParentIntercept(false);
        }
        // An unzoomed image is never moved, since applyMatrix would centre it again anyway.
        if (zoomed) {
            suppMatrix.postTranslate(dx, dy);
            applyMatrix();
        }
    }

    private void animateZoomTo(final float target, final float focusX, final float focusY) {
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        zoomAnimator = ValueAnimator.ofFloat(getScale(), target);
        zoomAnimator.setDuration(ZOOM_DURATION);
        zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                // Each frame multiplies by the animated value divided by the current scale, so the
                // scale lands on that value: at 1.6 with a value of 2.0 the factor is 1.25.
                // zoomBy's clamp still applies.
                zoomBy(value / getScale(), focusX, focusY);
            }
        });
        zoomAnimator.start();
    }

    /** Keeps the image covering the view where it is larger, centred where it is smaller. */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            float viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            // The correction is written into suppMatrix itself, so it carries over to the next
            // gesture.
            suppMatrix.postTranslate(correction(rect.left, rect.right, viewWidth),
                    correction(rect.top, rect.bottom, viewHeight));
        }
        drawMatrix.set(baseMatrix);
        // postConcat applies suppMatrix after baseMatrix, so the zoom and pan act in view
        // coordinates.
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    /**
     * A 300 px span starting at 50 in a 500 px view gets (500-300)/2-50 = 50 and is centred. An
     * 800 px span starting at 20 gets -20, closing the gap on the left.
     */
    private static float correction(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    private RectF getDisplayRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        // Uses the uncorrected product of the two matrices, the same product applyMatrix is about
        // to correct.
        Matrix matrix = new Matrix(baseMatrix);
        matrix.postConcat(suppMatrix);
        displayRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(displayRect);
        return displayRect;
    }

    private float getScale() {
        suppMatrix.getValues(matrixValues);
        // suppMatrix only ever gets uniform scales and translations, so its x scale is the whole
        // zoom.
        return matrixValues[Matrix.MSCALE_X];
    }

    private void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        // There is no parent while the view is detached, and then there is nothing to tell.
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
