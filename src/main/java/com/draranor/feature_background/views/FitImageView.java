/*
 * Shows a source bitmap inside a parent rectangle and lets the user drag it, pinch-scale it and
 * twist it with two fingers. It can frame the bitmap with a stroked rectangle or overlay a border
 * bitmap. A color-pick mode samples the pixel under the finger. layoutBorder or layoutImages first
 * build imageRect, borderRect and the two matrices from parentRect's bounds. Touch events then
 * rebuild the matrices from copies saved at gesture start and shift or scale the rectangles step
 * by step, and onDraw paints everything from that shared state. layoutImages reads both bitmaps,
 * so both must be set before it runs.
 */
package com.draranor.feature_background.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.EditorListener;
import unnamed.RectUtil;

public class FitImageView extends View {
    /**
     * Degrees of twist, taken from borderMatrix during a rotation gesture and reset to 0 by both
     * layout methods; onDraw rotates the canvas by it around the rectangle centers.
     */
    public float rotation = 0f;
    public Bitmap sourceBitmap;
    public Paint bitmapPaint;
    public final Paint borderPaint;
    public int borderStrokeWidth = 0;
    public Bitmap borderBitmap;
    public Matrix borderMatrix;
    /**
     * imageRect inset by half the stroke width, so the centered stroke stays within the image
     * bounds.
     */
    public RectF borderRect;
    /**
     * Area the fitted border bitmap covers; when a border image is shown, the source bitmap is
     * clipped to it.
     */
    public RectF borderStyleRect;
    public boolean hasBorderImage;
    /**
     * Snapshots taken when a gesture starts; every move event restores them and applies the total
     * change, so per-event errors never pile up in the matrices.
     */
    public final Matrix savedBorderMatrix = new Matrix();
    public final Matrix savedImageMatrix = new Matrix();
    public RectF imageRect;
    public Matrix imageMatrix = new Matrix();
    public EditorListener listener;
    public float defaultValue;
    public final RectF parentRect;
    public float parentWidth;
    public float parentHeight;
    public float widthRatio, heightRatio, fittedWidth;
    /**
     * Scratch buffer for Matrix.getValues, which fills exactly nine entries.
     */
    public final float[] matrixValues;
    public final PointF downPoint, midPoint;
    /**
     * startDistance is the baseline for the total matrix scale, and lastDistance is the baseline
     * for the step-by-step rectangle scale.
     */
    public float startDistance, lastDistance, startAngle;
    private static final int NONE = 0;
    private static final int DRAGGING = 1;
    private static final int ZOOM_ROTATE = 3;
    public int touchMode;
    /**
     * lastTouch holds the previous drag position for incremental rectangle offsets, while touch
     * holds the loupe center drawn in pick mode.
     */
    public float lastTouchX, lastTouchY;
    public float touchX, touchY;
    /**
     * When colorFilled is set, a picked color goes to the stroke paint and the background fill in
     * onDraw is skipped.
     */
    public boolean
                pickColorMode,
                colorFilled;
    public final Paint circlePaint, ringPaint;
    /**
     * Drawn as a background fill unless it equals -1. Opaque white has the int value -1 as well,
     * so a white pick draws no fill.
     */
    public int pickedColor;
    /**
     * Reused integer point, so the rotated touch position is truncated to whole pixels.
     */
    public final Point tempPoint;
    /**
     * Non-null only from a second pointer going down until a pointer lifts, and rotation is
     * applied only while it is set.
     */
    public float[] pointerCoords;

    /**
     * Sets up the paints. The stroke width starts at 0, so no frame is drawn until
     * setBorderStrokeWidth gives it a positive width.
     */
    public FitImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        new Rect();
        this.sourceBitmap = null;
        this.borderBitmap = null;
        this.borderRect = new RectF();
        imageRect = new RectF();
        this.borderPaint = new Paint();
        this.parentRect = new RectF();
        this.borderMatrix = new Matrix();
        this.borderStyleRect = new RectF();
        this.hasBorderImage = false;
        this.matrixValues = new float[9];
        this.downPoint = new PointF();
        this.midPoint = new PointF();
        new PointF();
        this.startDistance = 1.0f;
        this.lastDistance = 1.0f;
        this.startAngle = 0.0f;
        this.pointerCoords = null;
        this.defaultValue = -1;
        this.pickColorMode = false;
        this.colorFilled = false;
        this.circlePaint = new Paint();
        this.ringPaint = new Paint();
        this.pickedColor = Color.WHITE;
        this.tempPoint = new Point(0, 0);
        new Matrix();
        this.touchMode = NONE;
        // Dither, anti-alias and filtering keep the scaled and rotated bitmap smooth.
        this.bitmapPaint = new Paint(Paint.DITHER_FLAG);

        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setDither(true);
        borderPaint.setStrokeWidth(0);
        borderPaint.setFilterBitmap(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(20);
        ringPaint.setAntiAlias(true);
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0; pointer 0 at
     * (10,10) and pointer 1 at (0,0) give 45. It needs two pointers.
     */
    public static float getPointerAngle(MotionEvent motionEvent) {
        return (float) Math.toDegrees(Math.atan2(motionEvent.getY(0) - motionEvent.getY(1), motionEvent.getX(0) - motionEvent.getX(1)));
    }

    /**
     * Straight-line gap between the first two pointers; dx 30 and dy 40 give 50.
     */
    public static float getPointerDistance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((y * y) + (x * x));
    }

    /**
     * Undoes the on-screen rotation by turning the touch point by -rotation about the image
     * center, then maps imageRect linearly onto bitmap pixels. With left 100, width 500 and a
     * 1000-pixel-wide bitmap, x2 = 350 gives (250 * 1000) / 500 = 500.
     */
    public final void pickColorAt(final float x, final float y) {
        try {
            this.touchX = x;
            this.touchY = y;
            tempPoint.set((int) x, (int) y);
            RectUtil.rotatePoint(this.tempPoint, this.imageRect.centerX(), this.imageRect.centerY(), -this.rotation);
            float x2 = tempPoint.x;
            float y2 = tempPoint.y;
            if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
                this.pickedColor = this.sourceBitmap.getPixel((int) (((x2 - this.imageRect.left) * this.sourceBitmap.getWidth()) / this.imageRect.width()), (int) (((y2 - this.imageRect.top) * this.sourceBitmap.getHeight()) / this.imageRect.height()));
                this.ringPaint.setColor(this.pickedColor);
                // The filled stroke takes the color here, because onDraw skips the background fill
                // while colorFilled is set.
                if (this.colorFilled) {
                    this.borderPaint.setColor(this.pickedColor);
                }
                invalidate();
            }
        } catch (Exception _t) {
            // lookups outside the bitmap are ignored
        }
    }

    /**
     * Sizes the image as a fraction of the parent, truncated to whole pixels and centered. A
     * 1080x1920 parent at the origin with ratios 0.5 and 0.25 gives a 540x480 rect at (270, 720).
     * Both matrices translate first and then scale about that corner, so the bitmap lands exactly
     * on imageRect. The bitmap must be non-null.
     */
    public final void layoutBorder(Bitmap bitmap, float widthRatio, float heightRatio) {
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;

        parentHeight = parentRect.height();
        parentWidth = parentRect.width();
        new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        bitmap.getHeight();
        bitmap.getWidth();
        // the target size is truncated to whole pixels and centered in the parent
        float scaledWidth = (int) (widthRatio * parentWidth);
        float left = parentWidth / 2.0f - scaledWidth / 2.0f + parentRect.left;
        float scaledHeight = (int) (heightRatio * parentHeight);
        float top = parentHeight / 2.0f - scaledHeight / 2.0f + parentRect.top;
        this.imageRect = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        this.borderRect = new RectF(imageRect);
        imageMatrix = new Matrix();
        this.imageMatrix.postTranslate(this.imageRect.left, this.imageRect.top);
        imageMatrix.postScale(this.imageRect.width() / bitmap.getWidth(), this.imageRect.height() / bitmap.getHeight(), this.imageRect.left, this.imageRect.top);
        this.borderMatrix = new Matrix();
        this.borderMatrix.postTranslate(this.imageRect.left, this.imageRect.top);
        this.borderMatrix.postScale(this.imageRect.width() / bitmap.getWidth(), this.imageRect.height() / bitmap.getHeight(), this.imageRect.left, this.imageRect.top);
        // Records the width the image had right after this layout.
        fittedWidth = this.imageRect.width();
        rotation = 0;
    }

    /**
     * Fits the border bitmap inside the parent using the smaller ratio, then covers that area with
     * the source bitmap using the larger ratio, centered on the same point. For a 1000x1000
     * parent, a 500x250 border scales by 2 to 1000x500 at y 250. A 400x400 source then scales by
     * max(500/400, 1000/400) = 2.5 to 1000x1000.
     */
    public final void layoutImages() {
        parentHeight = parentRect.height();
        parentWidth = parentRect.width();
        float min = Math.min(parentHeight / borderBitmap.getHeight(), parentWidth / borderBitmap.getWidth());
        float width = borderBitmap.getWidth() * min;
        float height = borderBitmap.getHeight() * min;
        float offsetX = (parentWidth / 2.0f) - (width / 2.0f);
        float offsetY = (parentHeight / 2.0f) - (height / 2.0f);
        RectF rectF = new RectF(parentRect.left + offsetX, parentRect.top + offsetY, offsetX + parentRect.left + width, offsetY + parentRect.top + height);
        borderStyleRect = rectF;
        this.borderMatrix = new Matrix();
        this.borderMatrix.postTranslate(rectF.left, rectF.top);
        this.borderMatrix.postScale(min, min, this.borderStyleRect.left, this.borderStyleRect.top);
        float max = Math.max(borderStyleRect.height() / sourceBitmap.getHeight(), borderStyleRect.width() / sourceBitmap.getWidth());
        float width2 = sourceBitmap.getWidth() * max;
        float height2 = sourceBitmap.getHeight() * max;
        float left = parentRect.left + ((parentWidth / 2.0f) - (width2 / 2.0f));
        float top = parentRect.top + ((parentHeight / 2.0f) - (height2 / 2.0f));
        this.imageRect = new RectF(left, top, left + width2, top + height2);
        borderRect = new RectF(this.imageRect);
        imageMatrix = new Matrix();
        imageMatrix.postTranslate(imageRect.left, imageRect.top);
        imageMatrix.postScale(max, max, imageRect.left, imageRect.top);
        rotation = 0;
    }

    /**
     * Rebuilds borderRect from imageRect rather than offsetting it, so it also resyncs after
     * scaling; a stroke of 10 insets each side by 5.
     */
    public final void updateBorderRect() {
        float borderStrokeWidth = (float) this.borderStrokeWidth / 2.0f;
        this.borderRect.left = imageRect.left + borderStrokeWidth;
        this.borderRect.top = imageRect.top + borderStrokeWidth;
        this.borderRect.right = imageRect.right - borderStrokeWidth;
        this.borderRect.bottom = imageRect.bottom - borderStrokeWidth;
    }

    /**
     * Odd widths are rounded up, so 7 becomes 8 and the half-width inset stays a whole 4 pixels.
     */
    public final void setBorderStrokeWidth(int value) {
        if (value % 2 != 0) {
            value++;
        }
        this.borderStrokeWidth = value;
        this.borderPaint.setStrokeWidth(this.borderStrokeWidth);
        updateBorderRect();
        invalidate();
    }

    public Bitmap getBorderItem() {
        return this.borderBitmap;
    }

    public Matrix getBorderMatrix() {
        return this.borderMatrix;
    }

    /**
     * Returns a new rect relative to the parent's origin, not to the view.
     */
    public RectF getBorderRect() {
        return new RectF(borderRect.left - parentRect.left, borderRect.top - parentRect.top, borderRect.right - parentRect.left, borderRect.bottom - parentRect.top);
    }

    public RectF getBorderStyleRect() {
        return new RectF(borderStyleRect.left - parentRect.left, borderStyleRect.top - parentRect.top, borderStyleRect.right - parentRect.left, borderStyleRect.bottom - parentRect.top);
    }

    public float getParentHeight() {
        return parentRect.height();
    }

    public float getParentWidth() {
        return parentRect.width();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        boolean needClip;

        canvas.save();
        canvas.clipRect(parentRect);
        if (pickedColor != -1 && !colorFilled) canvas.drawColor(pickedColor);
        canvas.restore();

        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {

            canvas.save();
            canvas.clipRect(parentRect);


            needClip = (hasBorderImage && borderBitmap != null && !borderBitmap.isRecycled());

            // if there is a border image need to clip the image to border inner hole
            if(needClip) {
                // The rotation comes before the clip, so the borderStyleRect window turns with the
                // image. Without a border image, the rotation is already in imageMatrix.
                canvas.rotate(rotation, imageRect.centerX(), imageRect.centerY());
                canvas.clipRect(borderStyleRect);
                canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint);
            } else {
                canvas.drawBitmap(sourceBitmap, imageMatrix, bitmapPaint);
            }

            canvas.restore();
        }

        if(borderStrokeWidth > 0 && !hasBorderImage) {

            canvas.save();
            canvas.clipRect(parentRect);
            // borderRect stays axis-aligned, so the canvas rotation makes the stroke follow the
            // twisted image.
            canvas.rotate(rotation, borderRect.centerX(), borderRect.centerY());
            canvas.drawRect(borderRect, borderPaint);
            canvas.restore();
        }

        if (borderBitmap != null && !borderBitmap.isRecycled() && hasBorderImage) {
            canvas.save();
            canvas.clipRect(parentRect);
            canvas.drawBitmap(borderBitmap, borderMatrix, bitmapPaint);
            canvas.restore();
        }

        if(pickColorMode) {
            // clipping to parent for color picking ux
            canvas.save();
            canvas.clipRect(parentRect);

            // The thin circles at radius 60 and 80 border the 20-pixel ring drawn at 70 in the
            // picked color, and the four points mark the sampled spot.
            canvas.drawCircle(touchX, touchY, 80.0f, circlePaint);
            canvas.drawCircle(touchX, touchY, 60.0f, circlePaint);
            canvas.drawCircle(touchX, touchY, 70.0f, ringPaint);
            canvas.drawPoint(touchX - 5.0f, touchY, circlePaint);
            canvas.drawPoint(touchX + 5.0f, touchY, circlePaint);
            canvas.drawPoint(touchX, touchY - 5.0f, circlePaint);
            canvas.drawPoint(touchX, touchY + 5.0f, circlePaint);
            canvas.restore();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true keeps the view receiving every event of the gesture.
        super.onTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK)
        {
            case MotionEvent.ACTION_DOWN:
            {
                // Baselines for the drag, which measures its total offset from downPoint.
                this.savedImageMatrix.set(imageMatrix);
                this.savedBorderMatrix.set(borderMatrix);
                downPoint.set(event.getX(), event.getY());
                this.touchMode = DRAGGING;
                pointerCoords = null;
                lastTouchX = event.getX();
                lastTouchY = event.getY();

                if (pickColorMode) {
                    pickColorAt(event.getX(), event.getY());
                }
                break;
            }
            // In pick mode a second finger is ignored, so the drag-style sampling continues.
            case MotionEvent.ACTION_POINTER_DOWN:
            {
                if(pickColorMode) {
                    break;
                }

                startDistance = getPointerDistance(event);
                lastDistance = startDistance;
                // Below 10 pixels the fingers are too close for a stable scale ratio, so the mode
                // stays a drag. The angle baseline and pointerCoords are still set below.
                if (startDistance > 10.0f) {
                    this.savedImageMatrix.set(imageMatrix);
                    this.savedBorderMatrix.set(borderMatrix);
                    this.midPoint.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    this.touchMode = ZOOM_ROTATE;
                }
                pointerCoords = new float[]{event.getX(0), event.getX(1), event.getY(0), event.getY(1)};

                startAngle = getPointerAngle(event);
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                if (pickColorMode) {
                    pickColorAt(event.getX(), event.getY());
                    break;
                }

                // The matrices get the total offset from downPoint applied to the snapshot, and
                // the rects get the step since the last event, so both track the same total.
                if (this.touchMode == DRAGGING) {
                    imageMatrix.set(this.savedImageMatrix);
                    borderMatrix.set(this.savedBorderMatrix);
                    float x = event.getX() - downPoint.x;
                    float y = event.getY() - downPoint.y;
                    imageMatrix.postTranslate(x, y);
                    borderMatrix.postTranslate(x,y);
                    imageRect.offset(event.getX() - lastTouchX, event.getY() - lastTouchY);
                    borderRect.offset(event.getX() - lastTouchX, event.getY() - lastTouchY);
                    borderStyleRect.offset(event.getX() - lastTouchX, event.getY() - lastTouchY);

                    lastTouchX = event.getX();
                    lastTouchY = event.getY();

                } else if (touchMode == ZOOM_ROTATE) {
                    float pointerDistance = getPointerDistance(event);

                    if (pointerDistance > 10.0f) {
                        this.imageMatrix.set(this.savedImageMatrix);
                        this.borderMatrix.set(this.savedBorderMatrix);
                        // Matrices scale by the total ratio from the snapshot, rects by the step
                        // ratio. With a start of 100, a last of 120 and a current 150, the
                        // matrices scale by 1.5 and the rects by 1.25 on top of the 1.2 already
                        // applied.
                        float newScale = pointerDistance / startDistance;
                        RectUtil.scaleRect(imageRect, pointerDistance / lastDistance);
                        RectUtil.scaleRect(borderRect, pointerDistance / lastDistance);
                        RectUtil.scaleRect(borderStyleRect, pointerDistance / lastDistance);
                        imageMatrix.postScale(newScale, newScale, imageRect.centerX(), imageRect.centerY());
                        borderMatrix.postScale(newScale, newScale, imageRect.centerX(), imageRect.centerY());
                        lastDistance = pointerDistance;
                    }

                    // rotationDelta is the total twist since the second finger went down, applied
                    // to the matrices just restored from the snapshot.
                    if (pointerDistance > 10.0f && pointerCoords != null && event.getPointerCount() == 2) {
                        float rotationDelta = getPointerAngle(event) - startAngle;

                        // With a border image, the image turns through the canvas rotation in
                        // onDraw, so adding it here would turn it twice.
                        if (!hasBorderImage) {
                            imageMatrix.postRotate(rotationDelta, imageRect.centerX(), imageRect.centerY());
                        }

                        borderMatrix.postRotate(rotationDelta, imageRect.centerX(), imageRect.centerY());
                        borderMatrix.getValues(matrixValues);
                        // radians to degrees, negated
                        rotation = (float) ((float) Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * 57.29577951308232) * -1.0f;


                        updateBorderRect();
                    }
                }

                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            // Lifting any pointer ends the gesture. In pick mode the release reports the color to
            // the listener once, then sets pickedColor to -1 so the background fill stops.
            case MotionEvent.ACTION_POINTER_1_UP:
            {
                touchMode = NONE;
                pointerCoords = null;
                if (pickColorMode) {
                    pickColorMode = false;

                    if (listener != null && colorFilled) {
                        listener.onRemoved(pickedColor);
                    } else if (listener != null) {
                        listener.onSizeChanged(3, pickedColor);
                    }
                    pickedColor = -1;
                }
                invalidate();
                break;
            }
        }
        return true;
    }

    /**
     * Recycles the old border bitmap when a different one arrives, so it can't be drawn again.
     * layoutImages reads the sizes of both bitmaps, so borderImage and sourceBitmap must be
     * non-null.
     */
    public void setBorderImage(Bitmap borderImage) {
        if (this.borderBitmap != null && this.borderBitmap != borderImage) {
            this.borderBitmap.recycle();
        }
        this.borderBitmap = borderImage;
        this.hasBorderImage = true;
        layoutImages();
        invalidate();
    }


    /**
     * May be null; the release handler checks before each callback.
     */
    public void setListener(EditorListener listener) {
        this.listener = listener;
    }
}
