/*
 * Shows a neon effect as three stacked bitmaps clipped to clipRect: the back layer, then the mask,
 * then the front layer. Back and front share imageMatrix and move together, while the mask has its
 * own maskMatrix and keeps its place. One finger pans imageMatrix and two fingers scale and rotate
 * it about the centre of contentRect. Each move rebuilds the matrix from savedMatrix, the copy
 * taken when the gesture began. The caller must fill clipRect before setBitmap or setMaskImage,
 * because both size their matrices from it; an empty clipRect scales the layers to nothing.
 */
package com.draranor.feature_effect.presentation.views;

import android.content.Context;
import android.graphics.Bitmap;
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

import unnamed.RectUtil;

public class NeonEffectView extends View {

    /**
     * Snapshot of imageMatrix's nine values, refreshed after each rotating move.
     */
    public final float[] matrixValues = new float[9];
    public final RectF clipRect = new RectF();
    /**
     * This Simply zooms in and out at the desired image region.
     */
    public Matrix imageMatrix = new Matrix();
    public int unusedIntA, unusedIntB;
    /**
     * Tracks the moved and scaled layer region in view coordinates; its centre is the pivot for
     * pinch scaling and rotation.
     */
    public RectF contentRect = new RectF();
    public float viewWidth, viewHeight;
    public Bitmap neonFront, neonBack, maskImage;
    public float lastX, lastY;
    public Paint paint;
    /**
     * This Simply zooms in and out at the desired mask region.
     */
    public final Matrix maskMatrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    /**
     * Finger spacing when the pinch began. The matrix scale is measured against it, so fingers 100
     * px apart that spread to 150 px give a scale of 1.5.
     */
    public float oldSpacing = 1F;
    /**
     * Finger spacing at the last applied move, used for the step ratio handed to contentRect.
     */
    public float lastSpacing = 1F;
    public float startAngle = 0f;
    /**
     * Pointer positions in view coordinates, stored as x0, x1, y0, y1. Non-null marks that two
     * fingers went down, which rotation requires.
     */
    public float[] pointerCoords = null;
    /**
     * 0 is idle, 1 is a one-finger pan and 3 is a two-finger pinch.
     */
    public int touchMode = 0;

    /*=********************************************
     *				Neon Image
     ***********************************************/

    public Bitmap getNeonFront() {
        return neonFront;
    }

    private String getFullEffectPath() {
        return null;
    }

    /**
     * Angle in degrees of the line from the second pointer to the first. With the first at
     * (100,100) and the second at (0,0) it is 45. It reads pointer 1, so it is only called while
     * two or more pointers are down.
     */
    public static float calculateAngle(final MotionEvent event) {
        final double x = event.getX(0) - event.getX(1);
        final double y = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    /*=*******************************************************
     *				Touch
     ********************************************************/

    /**
     * Determine the space between the first two fingers
     */
    public static float calculateSpacing(final MotionEvent event) {
        if (event.getPointerCount() < 2)
            return 0F;

        final float x = event.getX(0) - event.getX(1);
        final float y = event.getY(0) - event.getY(1);
        // Fingers 3 px apart in x and 4 px apart in y give 5.
        return (float) Math.sqrt((x * x) + (y * y));
    }

    public NeonEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setAlpha(255);
        // All three layers draw through this one paint.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

    }

    /**
     * Returns the live imageMatrix rather than the view's transform, so changes to the returned
     * matrix move the neon layers on the next draw.
     */
    @Override
    public Matrix getMatrix() {
        return imageMatrix;
    }

    public Paint getPaint() {
        return paint;
    }

    public Bitmap getNeonBack() {
        return neonBack;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // save canvas state
        canvas.save();
        // clip everything outside the view area
        canvas.clipRect(clipRect);

        // Recycled bitmaps are skipped because drawing one throws. The order back, mask, front
        // places the mask between the two neon layers.
        if (neonBack != null && !neonBack.isRecycled()) {
            canvas.drawBitmap(neonBack, imageMatrix, paint);
        }

        if (maskImage != null && !maskImage.isRecycled()) {
            canvas.drawBitmap(maskImage, maskMatrix, paint);
        }

        if (neonFront != null && !neonFront.isRecycled()) {
            canvas.drawBitmap(neonFront, imageMatrix, paint);
        }

        // restore canvas state
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);

        // Masking drops the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // whichever finger caused them.
        final int action = MotionEvent.ACTION_MASK & event.getAction();

        Matrix savedImageMatrix = savedMatrix;

        PointF startPoint = this.startPoint;

        switch (action) {

            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture, so a finger still down does nothing until a new
            // ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP: {
                touchMode = 0;
                pointerCoords = null;
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {

                // Both spacings start equal, so the first move measures both the total ratio and
                // the step ratio from this point.
                oldSpacing = lastSpacing = calculateSpacing(event);

                // Below 10 px apart the pinch does not start, since the scale ratio later divides
                // by this spacing.
                if (lastSpacing > 10F) {
                    // save the current matrix
                    savedImageMatrix.set(imageMatrix);

                    // midpoint between two fingers
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    touchMode = 3;
                }

                // get the points we'll be using to determine rotation
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                // Rotation is measured from this angle for the rest of the pinch.
                startAngle = calculateAngle(event);


                break;
            }

            case MotionEvent.ACTION_DOWN: {

                // save the current image matrix
                savedImageMatrix.set(imageMatrix);
                // store the current touch point
                startPoint.set(event.getX(), event.getY());
                // this is for dragging
                touchMode = 1;
                pointerCoords = null; // reset pointers

                // remember the last touch point
                lastX = event.getX();
                lastY = event.getY();
                break;
            }

            case MotionEvent.ACTION_MOVE: {

                if (touchMode == 1) { // change position of the viewport (pan)
                    // Each move restarts from the matrix saved at ACTION_DOWN and adds the total
                    // offset from startPoint, so offsets never pile up. contentRect instead takes
                    // only the step since lastX and lastY, because it is never reset.
                    imageMatrix.set(savedImageMatrix);
                    imageMatrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
                    contentRect.offset(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                } else if (touchMode == 3) { // scaling and/or rotation

                    float newSpacing = calculateSpacing(event);

                    // scale the image
                    if (newSpacing > 10F) {
                        imageMatrix.set(savedImageMatrix);
                        // The matrix gets the total ratio since the pinch began because it
                        // restarts from savedMatrix. contentRect persists between moves, so it
                        // gets only the step since the last move. Spacings of 100, 120 and then
                        // 150 give a matrix scale of 1.5 and a contentRect step of 1.25.
                        float scale = newSpacing / oldSpacing;
                        RectUtil.scaleRect(contentRect, newSpacing / lastSpacing);
                        imageMatrix.postScale(scale, scale, contentRect.centerX(), contentRect.centerY());
                        lastSpacing = newSpacing;
                    }
                    // rotate the image
                    if (newSpacing > 10F && pointerCoords != null && event.getPointerCount() == 2) {
                        float newAngle = calculateAngle(event) - startAngle;
                        imageMatrix.postRotate(newAngle, contentRect.centerX(), contentRect.centerY());
                        imageMatrix.getValues(matrixValues);
                    }

                }

                invalidate();

                break;
            }
        }

        return true;
    }

    private void setShowOriginal(boolean showOriginal) {
        invalidate();
    }

    /**
     * Shows a neon: front is drawn over the person, back behind. Both layers are stretched over
     * clipRect, the photo's place in the view, like the mask. A null layer is not drawn.
     */
    public void setBitmap(Bitmap front, Bitmap back) {
        this.neonFront = front;
        this.neonBack = back;
        // One matrix serves both layers and is sized from front when front is present, so back
        // lines up only if it has the same pixel size. Resetting discards any earlier pan, zoom or
        // turn.
        Bitmap layer = front != null ? front : back;
        imageMatrix.reset();
        if (layer != null && layer.getWidth() > 0 && layer.getHeight() > 0) {
            // Example: a clipRect 1080 wide and 1440 high with its top at 100, and a 540 by 720
            // layer, give a scale of 2 on both axes and then a shift down by 100.
            imageMatrix.postScale(clipRect.width() / layer.getWidth(), clipRect.height() / layer.getHeight());
            imageMatrix.postTranslate(clipRect.left, clipRect.top);
        }
        invalidate();
    }

    public void setMaskImage(Bitmap maskImage) {
        // A null or recycled mask is ignored and the previous mask stays.
        if (maskImage == null || maskImage.isRecycled())
            return;
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        this.maskImage = maskImage;
        Matrix maskMatrix = this.maskMatrix;
        // The mask matrix is rebuilt from scratch, and touches never change it, so the mask keeps
        // its place while the neon layers move.
        maskMatrix.reset();
        float scaleW = clipRect.width() / maskImage.getWidth();
        float scaleH = clipRect.height() / maskImage.getHeight();

        maskMatrix.postScale(scaleW, scaleH);
        maskMatrix.postTranslate(clipRect.left, clipRect.top);
        invalidate();
    }

}
