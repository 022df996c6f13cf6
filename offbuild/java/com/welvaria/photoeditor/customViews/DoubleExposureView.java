/*
 * Keeps a full-size ARGB overlay bitmap that the user paints onto or erases from, drawn on screen
 * through the matrix m. In move mode the same touches are turned into drag, pinch and twist
 * callbacks on a GestureListener, and the bitmap is left unchanged. The mode field picks the path
 * through onTouchEvent: none swallows touches, move feeds the listener, and any other value maps
 * each touch into bitmap space with the inverse of m and draws a line segment there. In the
 * drawing modes a second finger hands the rest of the gesture to an attached PhotoView's touch
 * listener. The overlay is created on the first onMeasure, so drawing needs the view to have been
 * measured.
 */
package com.welvaria.photoeditor.customViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvaria.photoeditor.R;
import com.welvaria.photoeditor.customViews.photoview.PhotoView;

public class DoubleExposureView extends View {
    /**
     * The code tests the literals 11, 33 and 44 directly, and any other mode value, MODE_RESTORE
     * included, draws with strokePaint.
     */
    public static int MODE_ERASE = 11;
    public static int MODE_RESTORE = 22;
    public static int MODE_MOVE = 33;
    public static int MODE_NONE = 44;
    /**
     * Brush outline centre and radius in bitmap coordinates; onDraw draws them after concatenating
     * m, so they follow zoom and pan.
     */
    public float brushX;
    public float brushY;
    public float brushRadius;
    public GestureListener listener;
    public Bitmap shaderBitmap;
    /**
     * When set, receives the two-finger gestures of the drawing modes through its touchListener.
     */
    public PhotoView photoView = null;
    public Bitmap drawBitmap = null;
    public Canvas drawCanvas = null;
    public Paint strokePaint = new Paint();
    public Paint erasePaint = new Paint();
    /**
     * Flag 4 is Paint.DITHER_FLAG.
     */
    public Paint bitmapPaint = new Paint(4);
    public Paint outlinePaint = new Paint();
    /**
     * These hold two things: while drawing, the previous stroke point in bitmap coordinates, and
     * in move mode, the offset at the start of the drag.
     */
    public float lastX = 0.0f;
    public float lastY = 0.0f;
    public int mode = 44;
    public float scale = 1.0f;
    /**
     * Screen transform for the overlay, also returned by getMatrix; touch points are mapped
     * through its inverse.
     */
    public Matrix m = new Matrix();
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    public float startSpacing = 1.0f;
    public float startAngle = 0.0f;
    public float currentAngle = 0.0f;
    /**
     * Set when a second finger lands and cleared when any finger lifts; rotation is only reported
     * while it is non-null.
     */
    public float[] pointerCoords = null;
    public float[] srcPoints = {0.0f, 0.0f};
    public Matrix inverseMatrix = new Matrix();
    public float brushSize = 40.0f;
    public BitmapShader brushShader = null;
    public RectF bounds = new RectF();
    public float measuredHeight = 0.0f;
    public float measuredWidth = 0.0f;
    /**
     * Accumulated drag offset in pixels, y positive upwards; it is divided by the measured size
     * before it reaches onDrag.
     */
    public float offsetY = 0.0f;
    public float offsetX = 0.0f;
    /**
     * Scale and rotation at the start of the current pinch; currentScale and currentRotation hold
     * the latest reported values, so the next pinch continues from them.
     */
    public float baseScale = 1.0f;
    public float currentScale = 1.0f;
    public float baseAngle = 0.0f;
    public float currentRotation = 0.0f;
    /**
     * 1 drag and 2 pinch in move mode; 3 drawing and 5 forwarded to photoView in the drawing
     * modes; 0 idle.
     */
    public int touchMode = 0;

    public DoubleExposureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Matrix();
        this.strokePaint.setDither(true);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setAntiAlias(true);
        this.erasePaint.setAlpha(0);
        // DST_IN with alpha 0 multiplies the destination alpha by zero, so strokes with this paint
        // clear overlay pixels instead of adding colour.
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.erasePaint.setAntiAlias(true);
        this.erasePaint.setDither(true);
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
        this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
        this.outlinePaint.setColor(context.getResources().getColor(R.color.selected_item_color));
        this.outlinePaint.setDither(true);
        this.outlinePaint.setStyle(Paint.Style.STROKE);
        this.outlinePaint.setStrokeWidth(5.0f);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.outlinePaint.setFlags(1);
        // With the default size 40 and scale 1 this gives stroke width 40, erase width 20 and
        // outline radius 20.
        setWidth(this.brushSize);
    }

    public final PointF mapToBitmap(float x, float y) {
        // srcPoints is reused as scratch space, and the inverse is recomputed on every call, so
        // changes to m apply at once.
        this.srcPoints[0] = x;
        float[] points = this.srcPoints;
        points[1] = y;
        this.m.invert(this.inverseMatrix);
        this.inverseMatrix.mapPoints(this.srcPoints);
        float[] mappedPoints = this.srcPoints;
        return new PointF(mappedPoints[0], mappedPoints[1]);
    }

    public final float getAngle(MotionEvent motionEvent) {
        // Angle of the line from the second pointer to the first, in degrees from -180 to 180; at
        // least two pointers must be down.
        double x = motionEvent.getX(0) - motionEvent.getX(1);
        double y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    public final float getSpacing(MotionEvent motionEvent) {
        // Distance between the first two pointers; callers reach it only after a second pointer is
        // down.
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    public GestureListener getListener() {
        return this.listener;
    }

    @Override // android.view.View
    public Matrix getMatrix() {
        return this.m;
    }

    public Bitmap getShaderBit() {
        return this.shaderBitmap;
    }

    public Bitmap getmDrawBit() {
        return this.drawBitmap;
    }

    @Override // android.view.View
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.drawBitmap == null || this.m == null) {
            return;
        }
        canvas.save();
        canvas.drawBitmap(this.drawBitmap, this.m, this.bitmapPaint);
        // MODE_ERASE shows the brush outline
        if (this.mode == 11) {
            canvas.concat(this.m);
            canvas.drawCircle(this.brushX, this.brushY, this.brushRadius, this.outlinePaint);
        }
        canvas.restore();
    }

    @Override // android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The overlay is allocated only at the first measured size and kept on later remeasures;
        // Bitmap.createBitmap rejects a zero width or height.
        if (this.drawBitmap == null) {
            this.measuredHeight = getMeasuredHeight();
            this.measuredWidth = getMeasuredWidth();
            this.offsetY = 0.0f;
            this.offsetX = 0.0f;
            this.drawBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            this.drawCanvas = new Canvas(this.drawBitmap);
        }
    }

    @Override // android.view.View
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent event) {
        // This result is returned for events the drawing path does not handle itself.
        boolean onTouch = super.onTouchEvent(event);
        int i = this.mode;
        // MODE_NONE: touches are consumed without effect
        if (i == 44) {
            return true;
        }
        // MODE_MOVE: drag, pinch and rotation are reported to the listener
        if (i == 33) {
            // Masking with 255 strips the pointer index: 0 down, 1 up, 2 move, 3 cancel, 5 second
            // pointer down, 6 pointer up.
            switch (event.getAction() & 255) {
                case 0:
                    this.startPoint.set(event.getX(), event.getY());
                    this.touchMode = 1;
                    this.pointerCoords = null;
                    // Starting from the offset left by the previous drag lets offsets accumulate
                    // across gestures.
                    this.lastX = this.offsetX;
                    this.lastY = this.offsetY;
                    return true;
                case 1:
                case 6:
                    this.touchMode = 0;
                    this.pointerCoords = null;
                    return true;
                case 2:
                    int moveMode = this.touchMode;
                    if (moveMode == 1) {
                        float dx = event.getX() - this.startPoint.x;
                        // The reversed subtraction makes upward finger motion positive.
                        float dy = this.startPoint.y - event.getY();
                        // Example: lastX 0 and dx 108 on a 1080 px wide view give relativeX 0.1.
                        float relativeX = (this.lastX + dx) / this.measuredWidth;
                        float relativeY = (this.lastY + dy) / this.measuredHeight;
                        GestureListener dragListener = this.listener;
                        if (dragListener != null) {
                            dragListener.onDrag(relativeX, relativeY);
                        }
                        this.offsetX = this.lastX + dx;
                        this.offsetY = this.lastY + dy;
                    } else if (moveMode == 2) {
                        float spacing = getSpacing(event);
                        if (spacing > 10.0f) {
                            // Example: startSpacing 200, spacing 300 and baseScale 1 report a
                            // scale of 1.5 on both axes.
                            float scaleFactor = spacing / this.startSpacing;
                            GestureListener scaleListener = this.listener;
                            if (scaleListener != null) {
                                scaleListener.onScale(this.baseScale * scaleFactor, this.baseScale * scaleFactor);
                            }
                            this.currentScale = this.baseScale * scaleFactor;
                        }
                        // The rotation is the angle change since the second finger landed, added
                        // to the rotation left by earlier pinches; currentRotation is stored only
                        // when a listener is present.
                        if (this.pointerCoords != null && event.getPointerCount() == 2) {
                            this.currentAngle = getAngle(event);
                            float rotation = this.currentAngle - this.startAngle;
                            GestureListener rotateListener = this.listener;
                            if (rotateListener != null) {
                                rotateListener.onRotate(this.baseAngle + rotation);
                                this.currentRotation = this.baseAngle + rotation;
                            }
                        }
                    }
                    // Sent after every move event in this mode, not only when the fingers lift.
                    GestureListener endListener = this.listener;
                    if (endListener != null) {
                        endListener.onGestureEnd();
                    }
                    return true;
                case 5:
                    this.startSpacing = getSpacing(event);
                    // If the fingers start within 10 px of each other, touchMode stays 1 and the
                    // gesture keeps dragging.
                    if (this.startSpacing > 10.0f) {
                        this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                        this.touchMode = 2;
                    }
                    this.pointerCoords = new float[4];
                    float[] coords = this.pointerCoords;
                    coords[0] = event.getX(0);
                    coords[1] = event.getX(1);
                    coords[2] = event.getY(0);
                    coords[3] = event.getY(1);
                    this.startAngle = getAngle(event);
                    this.baseScale = this.currentScale;
                    this.baseAngle = this.currentRotation;
                    return true;
                default:
                    return true;
            }
        }
        // In MODE_ERASE the drawing point sits 120 px above the touch point
        PointF drawPoint = mapToBitmap(event.getX(), event.getY() - (this.mode == 11 ? 120.0f : 0.0f));
        PointF brushPoint = mapToBitmap(event.getX(), event.getY() - 120.0f);
        float x = drawPoint.x;
        float y = drawPoint.y;
        this.brushX = brushPoint.x;
        this.brushY = brushPoint.y;
        switch (event.getAction() & 255) {
            case 0:
                // The down event also goes to photoView so it can follow a gesture that may become
                // two-fingered.
                if (this.photoView != null) {
                    onTouch = this.photoView.touchListener.onTouch(this.photoView, event);
                }
                this.lastX = x;
                this.lastY = y;
                this.touchMode = 3;
                return onTouch;
            case 1:
            case 6:
                // touchMode 5 is set only when photoView is non-null; it stays 5 until the next
                // down event resets it to 3.
                if (this.touchMode == 5) {
                    return this.photoView.touchListener.onTouch(this.photoView, event);
                }
                this.touchMode = 3;
                invalidate();
                return true;
            case 2:
                if (this.touchMode == 5) {
                    return this.photoView.touchListener.onTouch(this.photoView, event);
                }
                // Each segment joins the previous point, so a fast move still leaves a continuous
                // stroke.
                this.drawCanvas.drawLine(this.lastX, this.lastY, x, y, this.mode == 11 ? this.erasePaint : this.strokePaint);
                this.lastX = x;
                this.lastY = y;
                invalidate();
                return true;
            case 3:
                return false;
            case 5:
                if (this.photoView != null) {
                    // A second finger sends the rest of this gesture to photoView, so pinching
                    // zooms it instead of drawing.
                    this.touchMode = 5;
                    return this.photoView.touchListener.onTouch(this.photoView, event);
                }
                return onTouch;
            case 4:
            default:
                return onTouch;
        }
    }

    public void setBlendMode(int mode) {
        // There is no invalidate here, so the brush outline appears or disappears on the next
        // redraw.
        this.mode = mode;
    }

    public void setListener(GestureListener listener) {
        this.listener = listener;
    }

    public void setWidth(float width) {
        // Example: size 30 and scale 1 give halfWidth 15, so erase width 15, stroke width 30 and
        // brushRadius 15; a halfWidth of 15.5 would still give radius 15.
        float halfWidth = width / (this.scale * 2.0f);
        this.erasePaint.setStrokeWidth(halfWidth);
        this.brushSize = width;
        this.strokePaint.setStrokeWidth(2.0f * halfWidth);
        this.brushRadius = (int) halfWidth;
        invalidate();
    }

    /**
     * Move-mode callbacks: onDrag gets the total offset as fractions of view width and height with
     * y positive upwards, onScale the same factor for both axes, onRotate the total angle in
     * degrees.
     */
    public interface GestureListener {
        void onDrag(float x, float y);

        void onGestureEnd();

        void onRotate(float degrees);

        void onScale(float scaleX, float scaleY);
    }
}
