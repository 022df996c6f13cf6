/*
 * Shows an effect bitmap through imageMatrix, blended with a paint whose alpha and transfer mode
 * callers set, and lets one finger move it and two fingers scale and rotate it. setEffect must run
 * first: it sizes and centres the bitmap from the view's current size and seeds displayRect, and
 * with no bitmap onTouchEvent ignores touches. Each gesture rebuilds imageMatrix from savedMatrix,
 * the snapshot taken when the gesture began, while displayRect is updated step by step and
 * supplies the pivot.
 */
package com.welvaria.photoeditor.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import utils.geometry.GeometryUtils;

public class EffectView extends View {
    public Bitmap effectBitmap;
    public String fullEffectPath;
    public float lastX;
    public float lastY;
    public int bitmapHeight = 0;
    public int bitmapWidth = 0;
    public float viewHeight = 0.0f;
    public float viewWidth = 0.0f;
    public Matrix imageMatrix = new Matrix();
    /**
     * Snapshot of imageMatrix at the start of the current drag or pinch.
     */
    public Matrix savedMatrix = new Matrix();
    public boolean showOriginal = false;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float startSpacing = 1.0f;
    /**
     * Spacing at the previous pinch step; displayRect changes by the step ratio while imageMatrix
     * uses the ratio to startSpacing.
     */
    public float currentSpacing = 1.0f;
    public float startAngle = 0.0f;
    public float currentAngle = 0.0f;
    public float[] pointerCoords = null;
    public float[] matrixValues = new float[9];
    /**
     * On-screen box of the bitmap, moved and scaled with gestures but never rotated; its centre is
     * the pivot for scaling and rotation.
     */
    public RectF displayRect = null;
    public Paint paint = new Paint();
    public Paint borderPaint = new Paint();
    /**
     * 0 idle, 1 drag, 3 pinch and rotate.
     */
    public int touchMode = 0;

    public EffectView(Context context, AttributeSet set) {
        super(context, set);
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setAlpha(255);
        this.borderPaint.setColor(-65536);
        this.borderPaint.setStrokeWidth(10.0f);
        this.borderPaint.setStyle(Paint.Style.STROKE);
    }

    public static float getAngle(MotionEvent motionEvent) {
        double x = motionEvent.getX(0) - motionEvent.getX(1);
        double y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * With fewer than two pointers this returns 0, which the 10 px checks then treat as no pinch.
     */
    public static float getSpacing(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() < 2) {
            return 0.0f;
        }
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Reads getWidth and getHeight, so it must run after layout, since a zero view size gives a
     * zero scale; effectBmp must not be null.
     */
    public void setEffect(Bitmap effectBmp, String fullEffectPath, boolean onlyFitScreen) {
        this.fullEffectPath = fullEffectPath;
        if (onlyFitScreen) {
            // This branch makes displayRect the whole view and stretches the bitmap to it without
            // keeping its aspect ratio: a 500x1000 bitmap in a 1000x1000 view is scaled by 2 and
            // 1.
            this.viewHeight = getHeight();
            this.viewWidth = getWidth();
            new Rect(0, 0, effectBmp.getWidth(), effectBmp.getHeight());
            this.bitmapHeight = effectBmp.getHeight();
            this.bitmapWidth = effectBmp.getWidth();
            int rectWidth = (int) this.viewWidth;
            int rectHeight = (int) this.viewHeight;
            float left = (getWidth() / 2.0f) - (rectWidth / 2.0f);
            float top = (getHeight() / 2.0f) - (rectHeight / 2.0f);
            this.displayRect = new RectF(left, top, rectWidth + left, rectHeight + top);
            this.imageMatrix = new Matrix();
            this.imageMatrix.postTranslate(this.displayRect.left, this.displayRect.top);
            // Scaling about displayRect's corner keeps the translation applied just before it.
            this.imageMatrix.postScale(this.displayRect.width() / effectBmp.getWidth(), this.displayRect.height() / effectBmp.getHeight(), this.displayRect.left, this.displayRect.top);
            this.displayRect.width();
        } else {
            this.viewHeight = getHeight();
            this.viewWidth = getWidth();
            new Rect(0, 0, effectBmp.getWidth(), effectBmp.getHeight());
            this.bitmapHeight = effectBmp.getHeight();
            this.bitmapWidth = effectBmp.getWidth();
            // The larger ratio covers the whole view and crops the overflow: a 1000x1000 bitmap in
            // a 1080x1920 view scales by 1.92 to 1920x1920, with left at -420 and top 0.
            float max = Math.max(this.viewHeight / this.bitmapHeight, this.viewWidth / this.bitmapWidth);
            this.imageMatrix = new Matrix();
            this.imageMatrix.postScale(max, max);
            float scaledWidth = this.bitmapWidth * max;
            float scaledHeight = max * this.bitmapHeight;
            float scaledLeft = (getWidth() / 2.0f) - (scaledWidth / 2.0f);
            float scaledTop = (getHeight() / 2.0f) - (scaledHeight / 2.0f);
            this.displayRect = new RectF(scaledLeft, scaledTop, scaledWidth + scaledLeft, scaledHeight + scaledTop);
            this.imageMatrix.postTranslate(this.displayRect.left, this.displayRect.top);
            this.displayRect.width();
        }
        this.effectBitmap = effectBmp;
        invalidate();
    }

    public Bitmap getEffectBitmap() {
        return this.effectBitmap;
    }

    public String getFullEffectPath() {
        return this.fullEffectPath;
    }

    @Override // android.view.View
    public Matrix getMatrix() {
        return this.imageMatrix;
    }

    public Paint getPaint() {
        return this.paint;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With showOriginal set nothing is drawn, so the effect is hidden.
        if (this.effectBitmap == null || this.showOriginal) {
            return;
        }
        canvas.drawBitmap(this.effectBitmap, this.imageMatrix, this.paint);
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        // Without a bitmap the touch is not consumed.
        if (this.effectBitmap == null || this.imageMatrix == null) {
            return false;
        }
        switch (motionEvent.getAction() & 255) {
            case 0:
                // Each move rebuilds the translation from this snapshot and the start point
                // instead of adding up per-event steps.
                this.savedMatrix.set(this.imageMatrix);
                this.startPoint.set(motionEvent.getX(), motionEvent.getY());
                this.touchMode = 1;
                this.pointerCoords = null;
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                return true;
            case 1:
            case 6:
                // With touchMode reset, a finger that stays down after a pinch does not drag until
                // a new down event.
                this.touchMode = 0;
                this.pointerCoords = null;
                return true;
            case 2:
                if (this.touchMode == 1) {
                    this.imageMatrix.set(this.savedMatrix);
                    this.imageMatrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                    // displayRect moves by the step since the last event, which sums to the same
                    // total as the matrix translation.
                    this.displayRect.offset(motionEvent.getX() - this.lastX, motionEvent.getY() - this.lastY);
                    this.lastX = motionEvent.getX();
                    this.lastY = motionEvent.getY();
                } else if (this.touchMode == 3) {
                    float spacing = getSpacing(motionEvent);
                    if (spacing > 10.0f) {
                        this.imageMatrix.set(this.savedMatrix);
                        // Example: startSpacing 200, previous step 250 and now 300 give the matrix
                        // a factor of 1.5 from the snapshot and pass 1.2 to scaleRect.
                        float scaleFactor = spacing / this.startSpacing;
                        GeometryUtils.scaleRect(this.displayRect, spacing / this.currentSpacing);
                        this.imageMatrix.postScale(scaleFactor, scaleFactor, this.displayRect.centerX(), this.displayRect.centerY());
                        this.currentSpacing = spacing;
                    }
                    if (spacing > 10.0f && this.pointerCoords != null && motionEvent.getPointerCount() == 2) {
                        this.currentAngle = getAngle(motionEvent);
                        float rotation = this.currentAngle - this.startAngle;
                        // The angle change since the second finger landed is applied after the
                        // scale, about the same centre; since the matrix is rebuilt from the
                        // snapshot each move, it does not pile up.
                        this.imageMatrix.postRotate(rotation, this.displayRect.centerX(), this.displayRect.centerY());
                        this.imageMatrix.getValues(this.matrixValues);
                    }
                }
                invalidate();
                return true;
            case 3:
            case 4:
            default:
                return true;
            case 5:
                this.currentSpacing = getSpacing(motionEvent);
                // Both spacings restart here, so the first pinch step has factor 1.
                this.startSpacing = this.currentSpacing;
                if (this.currentSpacing > 10.0f) {
                    // The snapshot is retaken only for a valid pinch, so a pinch after a drag
                    // starts from the dragged position.
                    this.savedMatrix.set(this.imageMatrix);
                    this.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                    this.touchMode = 3;
                }
                this.pointerCoords = new float[4];
                this.pointerCoords[0] = motionEvent.getX(0);
                this.pointerCoords[1] = motionEvent.getX(1);
                this.pointerCoords[2] = motionEvent.getY(0);
                this.pointerCoords[3] = motionEvent.getY(1);
                this.startAngle = getAngle(motionEvent);
                return true;
        }
    }

    public void setOpacity(int value) {
        // value is an alpha from 0 to 255 applied to the whole bitmap.
        this.paint.setAlpha(value);
        invalidate();
    }

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        invalidate();
    }

    public void setXferMode(PorterDuffXfermode mode) {
        // Takes effect on the next redraw, as no invalidate is issued.
        this.paint.setXfermode(mode);
    }
}
