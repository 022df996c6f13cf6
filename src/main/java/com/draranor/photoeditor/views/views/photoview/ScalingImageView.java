package com.draranor.photoeditor.views.views.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ImageBlendListenerBase;

/**
 * The photo under the editors' drawing and blending views. It shows its drawable fitted and
 * centred, and lets the user move it with one finger and zoom it with two; the views drawn over it
 * (paint, mosaic, doodle, blend, blur, erase) pass their touches on through onTouchEvent and follow
 * the same moves through the listener.
 *
 * For each gesture the listener gets onGestureStart, then onPan and onScale with the step since the
 * last event, then onGestureEnd. onImageLaidOut comes whenever the picture is fitted anew (new
 * drawable or new size), after imageMatrix holds the fitted matrix.
 */
public class ScalingImageView extends AppCompatImageView {

    /** Zoom is kept between the fitted size and this many times it. */
    private static final float MAX_ZOOM = 8f;

    private final Matrix drawMatrix = new Matrix();
    private final float[] matrixValues = new float[9];

    private ImageBlendListenerBase listener;
    private boolean scaleEnabled = true;

    private float fitScale = 1f;
    private boolean inGesture = false;
    private float lastX;
    private float lastY;
    private float lastSpan;
    private int lastPointerCount;

    public ScalingImageView(Context context) {
        this(context, null);
    }

    public ScalingImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScalingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        super.setScaleType(ScaleType.MATRIX);
    }

    public void setListener(ImageBlendListenerBase listener) {
        this.listener = listener;
    }

    /** With false, two-finger gestures move the picture but no longer zoom it. */
    public void setScaleEnable(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public boolean isScaleEnable() {
        return scaleEnabled;
    }

    /** The current zoom relative to the fitted picture: 1 when fitted. */
    public float getZoom() {
        drawMatrix.getValues(matrixValues);
        float scale = (float) Math.hypot(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSKEW_Y]);
        return fitScale == 0f ? 1f : scale / fitScale;
    }

    /**
     * The fitted (and moved) matrix. ImageView's own copy stays identity until its frame is set,
     * which comes after onSizeChanged, where the first onImageLaidOut reads this.
     */
    @Override
    public Matrix getImageMatrix() {
        return drawMatrix;
    }

    /** Fits the picture again and drops any move or zoom. */
    public void resetZoom() {
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    private void fitImage() {
        // The ImageView constructor may set a drawable before this class's fields exist.
        if (drawMatrix == null) {
            return;
        }
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        // Centre-inside: a 2000x1000 picture in a 1000x1000 view is scaled by 0.5 and centred
        // vertically.
        RectF src = new RectF(0f, 0f, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        RectF dst = new RectF(0f, 0f, viewWidth, viewHeight);
        drawMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        drawMatrix.getValues(matrixValues);
        fitScale = matrixValues[Matrix.MSCALE_X];
        setImageMatrix(drawMatrix);
        if (listener != null) {
            listener.onImageLaidOut();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                inGesture = true;
                track(event);
                if (listener != null) {
                    listener.onGestureStart();
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (!inGesture) {
                    inGesture = true;
                    if (listener != null) {
                        listener.onGestureStart();
                    }
                }
                // The pointers change, so the next move measures from the new midpoint and span.
                track(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!inGesture) {
                    inGesture = true;
                    track(event);
                    if (listener != null) {
                        listener.onGestureStart();
                    }
                    return true;
                }
                if (event.getPointerCount() != lastPointerCount) {
                    track(event);
                    return true;
                }
                move(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (inGesture) {
                    inGesture = false;
                    if (listener != null) {
                        listener.onGestureEnd();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void track(MotionEvent event) {
        track(event, -1);
    }

    /** Remembers the midpoint and spread of the pointers, leaving out the one at skipIndex. */
    private void track(MotionEvent event, int skipIndex) {
        float sumX = 0f;
        float sumY = 0f;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) {
                continue;
            }
            sumX += event.getX(i);
            sumY += event.getY(i);
            count++;
        }
        if (count == 0) {
            return;
        }
        lastX = sumX / count;
        lastY = sumY / count;
        lastSpan = span(event, skipIndex, lastX, lastY, count);
        lastPointerCount = skipIndex >= 0 ? count : event.getPointerCount();
    }

    private static float span(MotionEvent event, int skipIndex, float midX, float midY, int count) {
        if (count < 2) {
            return 0f;
        }
        float sum = 0f;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i == skipIndex) {
                continue;
            }
            sum += (float) Math.hypot(event.getX(i) - midX, event.getY(i) - midY);
        }
        return sum / count;
    }

    private void move(MotionEvent event) {
        int count = event.getPointerCount();
        float sumX = 0f;
        float sumY = 0f;
        for (int i = 0; i < count; i++) {
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        float midX = sumX / count;
        float midY = sumY / count;
        float dx = midX - lastX;
        float dy = midY - lastY;
        if (dx != 0f || dy != 0f) {
            drawMatrix.postTranslate(dx, dy);
            if (listener != null) {
                listener.onPan(dx, dy);
            }
        }
        float newSpan = span(event, -1, midX, midY, count);
        if (scaleEnabled && count >= 2 && lastSpan > 0f && newSpan > 0f) {
            float factor = newSpan / lastSpan;
            // The step is cut so the zoom stays between the fitted size and MAX_ZOOM times it.
            float zoom = getZoom();
            float target = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
            factor = zoom == 0f ? 1f : target / zoom;
            if (factor != 1f) {
                drawMatrix.postScale(factor, factor, midX, midY);
                if (listener != null) {
                    listener.onScale(factor, midX, midY);
                }
            }
        }
        lastX = midX;
        lastY = midY;
        lastSpan = newSpan;
        setImageMatrix(drawMatrix);
    }
}
