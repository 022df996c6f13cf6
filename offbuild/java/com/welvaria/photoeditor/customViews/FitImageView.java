/*
 * Turns touch input into one transform of a bitmap. On each MOVE, imageMatrix is rebuilt from the
 * savedMatrix snapshot taken at DOWN or POINTER_DOWN, while outerRect and strokeRect are nudged
 * step by step to follow the image. onDraw then draws the bitmap through the matrix and, when
 * strokeWidth is positive, the border rotated by rotationDegrees. A gesture has to begin with
 * DOWN, and a second finger has to arrive more than 10 px away for pinching to start. The methods
 * shown never assign bitmap, outerRect or strokeRect.
 */
package com.welvaria.photoeditor.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import utils.geometry.GeometryUtils;

/**
 * A bitmap moved, scaled and rotated by touch, with an optional border drawn around strokeRect.
 * outerRect and strokeRect must be non-null before the first MOVE or pinch.
 */
public class FitImageView extends View {
    public Bitmap bitmap;
    public float lastX;
    public float lastY;
    public float viewWidth;
    public float viewHeight;
    public float viewScale;
    public Matrix imageMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    /**
     * Derived from the matrix during a pinch and read only by onDraw to tilt the border.
     */
    public float rotationDegrees = 0.0f;
    public int strokeWidth = 0;
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float startSpacing = 1.0f;
    public float currentSpacing = 1.0f;
    public float startAngle = 0.0f;
    public float currentAngle = 0.0f;
    /**
     * Only its null state is read: non-null means a second pointer has gone down since the last
     * DOWN or lift.
     */
    public float[] pointerCoords = null;
    public float[] matrixValues = new float[9];
    public RectF outerRect = null;
    public RectF strokeRect = null;
    public Paint strokePaint = new Paint();
    public Paint paint = new Paint(4);
    public float aspectRatio = -1.0f;
    /**
     * 0 is idle, 1 is a one-finger drag and 3 is a two-finger pinch.
     */
    public int touchMode = 0;

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new PointF();
        new Point(0, 0);
        this.paint.setAntiAlias(true);
        this.strokePaint.setColor(-1);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setFlags(1);
        this.strokePaint.setDither(true);
        this.strokePaint.setStrokeWidth(0.0f);
    }

    /**
     * Needs at least two pointers. Returns the angle of pointer 0 relative to pointer 1 in
     * degrees, in (-180, 180].
     */
    public final float getAngle(MotionEvent motionEvent) {
        double x = motionEvent.getX(0) - motionEvent.getX(1);
        double y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    /**
     * Needs at least two pointers and has no guard, so it is called only on POINTER_DOWN and on
     * pinch moves.
     */
    public final float getSpacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Insets by half the stroke width so the stroke's outer edge lies on outerRect. A width of 10
     * on (0,0,100,100) gives (5,5,95,95).
     */
    public void updateStrokeRect() {
        float inset = this.strokeWidth / 2.0f;
        // Both rectangles must already exist; a stroke wider than the rectangle gives left greater
        // than right.
        this.strokeRect.left = this.outerRect.left + inset;
        this.strokeRect.top = this.outerRect.top + inset;
        this.strokeRect.right = this.outerRect.right - inset;
        this.strokeRect.bottom = this.outerRect.bottom - inset;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap != null) {
            // The bitmap is drawn first, so the border is painted over it.
            canvas.drawBitmap(this.bitmap, this.imageMatrix, this.paint);
            // The rectangles stay axis-aligned, so the border is rotated about its own center to
            // follow the image.
            if (this.strokeWidth > 0) {
                canvas.save();
                canvas.rotate(this.rotationDegrees, this.strokeRect.centerX(), this.strokeRect.centerY());
                canvas.drawRect(this.strokeRect, this.strokePaint);
                canvas.restore();
            }
        }
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The result of super is ignored, and every branch returns true, so this view keeps the
        // whole gesture.
        super.onTouchEvent(motionEvent);
        switch (motionEvent.getAction() & 255) {
            case 0:
                // Each drag move reapplies the total offset to this snapshot, so the matrix does
                // not drift.
                this.savedMatrix.set(this.imageMatrix);
                this.startPoint.set(motionEvent.getX(), motionEvent.getY());
                this.touchMode = 1;
                this.pointerCoords = null;
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
                return true;
            // Lifting any finger returns to idle, so after one of two fingers lifts, the remaining
            // finger moves nothing until a new DOWN.
            case 1:
            case 6:
                this.touchMode = 0;
                this.pointerCoords = null;
                return true;
            case 2:
                if (this.touchMode == 1) {
                    this.imageMatrix.set(this.savedMatrix);
                    this.imageMatrix.postTranslate(motionEvent.getX() - this.startPoint.x, motionEvent.getY() - this.startPoint.y);
                    // The matrix takes the total offset from the snapshot; both rectangles move by
                    // the step since the last event.
                    this.outerRect.offset(motionEvent.getX() - this.lastX, motionEvent.getY() - this.lastY);
                    this.strokeRect.offset(motionEvent.getX() - this.lastX, motionEvent.getY() - this.lastY);
                    this.lastX = motionEvent.getX();
                    this.lastY = motionEvent.getY();
                } else if (this.touchMode == 3) {
                    float spacing = getSpacing(motionEvent);
                    if (spacing > 10.0f) {
                        this.imageMatrix.set(this.savedMatrix);
                        float scaleFactor = spacing / this.startSpacing;
                        // Both rectangles scale by the ratio to the previous spacing, matching the
                        // matrix's total scale.
                        GeometryUtils.scaleRect(this.outerRect, spacing / this.currentSpacing);
                        GeometryUtils.scaleRect(this.strokeRect, spacing / this.currentSpacing);
                        // The pivot is outerRect's center as it stands after its own rescale.
                        this.imageMatrix.postScale(scaleFactor, scaleFactor, this.outerRect.centerX(), this.outerRect.centerY());
                        this.currentSpacing = spacing;
                    } else {
                        this.imageMatrix.set(this.savedMatrix);
                        float scaleFactor = this.currentSpacing / this.startSpacing;
                        this.imageMatrix.postScale(scaleFactor, scaleFactor, this.outerRect.centerX(), this.outerRect.centerY());
                    }
                    // Rotation is applied after scaling and is the total angle since the pinch
                    // began: a start angle of 10 and a current angle of 40 rotate by 30.
                    if (this.pointerCoords != null && motionEvent.getPointerCount() == 2) {
                        this.currentAngle = getAngle(motionEvent);
                        this.imageMatrix.postRotate(this.currentAngle - this.startAngle, this.outerRect.centerX(), this.outerRect.centerY());
                        this.imageMatrix.getValues(this.matrixValues);
                        float[] values = this.matrixValues;
                        // The constant is 180/pi. For a rotation of 30 degrees, values[1] is -sin
                        // and values[0] is cos, so atan2 gives -30, which the negation turns back
                        // into 30.
                        this.rotationDegrees = (float) ((float) Math.atan2(values[1], values[0]) * 57.29577951308232d);
                        this.rotationDegrees *= -1.0f;
                        // Rebuilds strokeRect from outerRect after each rotated move, so the
                        // border stays inset from the outer rectangle.
                        updateStrokeRect();
                    }
                }
                invalidate();
                return true;
            case 3:
            case 4:
            default:
                return true;
            case 5:
                // Both spacings reset, so the first pinch move's step ratio and total ratio are
                // equal.
                this.currentSpacing = getSpacing(motionEvent);
                this.startSpacing = this.currentSpacing;
                // At 10 px or less, touchMode stays at 1 and the drag continues with pointer 0,
                // although the angle and pointer coordinates are still recorded.
                if (this.currentSpacing > 10.0f) {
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
}
