/*
 * Draws a colour-splash picture from a base bitmap and lets the user edit it by touch in one of
 * two modes. In mask mode, finger strokes are mapped through the inverse of shapeMatrix into
 * bitmap pixels and drawn onto maskBitmap and transparentBitmap. Those two layers sit over a
 * grayscale or colour rendering of the base, each press snapshots the mask for undo and redo, and
 * second fingers are forwarded to scalingView. In shape mode, a shape bitmap and its border are
 * panned, scaled and rotated over the base, and a XOR pass plus a second base draw give the shape
 * area the other rendering. shapeWidth, shapeHeight and baseBitmap must be set before
 * setShapeMode, which places the base and sets the paint modes.
 */
package com.draranor.feature_effect.presentation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.RectUtil;

public class SplashEffectView extends View {

    /**
     * Scratch pair reused by toShapeCoords; its result is copied into a new PointF, so callers
     * never share this array.
     */
    public final float[] pointBuffer = {0F, 0F};

    /**
     * Clip area for shape mode: the placed base rectangle in view coordinates, set by
     * setShapeMode.
     */
    public RectF shapeRect = new RectF();
    public Canvas maskCanvas = new Canvas();
    public Canvas transparentCanvas = new Canvas();
    public Matrix imageMatrix = new Matrix();
    /**
     * This Simply zooms in and out at the desired image region.
     */
    public Matrix borderMatrix = new Matrix();


    public ScalingImageView scalingView;
    /**
     * Tracks the moved and scaled shape region; its centre is the pivot for pinch scaling and
     * rotation.
     */
    public RectF shapeBounds = new RectF();
    public boolean showOriginal = false;
    public float lastX, lastY;
    public Bitmap shapeBitmap, baseBitmap, borderBitmap, maskImage;
    public float shapeWidth, shapeHeight;
    public Paint imagePaint, maskStrokePaint, erasePaint, manualPaint, xorPaint, whitePaint, grayscalePaint;
    /**
     * This Simply zooms in and out at the desired mask region.
     */
    public final Matrix shapeMatrix = new Matrix();
    public final Matrix unusedMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public Bitmap transparentBitmap, maskBitmap;
    public final Matrix savedImageMatrix = new Matrix();
    public final Matrix savedBorderMatrix = new Matrix();
    public final PointF startPoint = new PointF();
    public final PointF midPoint = new PointF();
    public float startSpacing = 1F;
    public float lastSpacing = 1F;
    public float startAngle = 0f;
    public float[] pointerCoords = null;
    public boolean eraseMode = false;
    public boolean invertedMode = false;
    /**
     * Width in mask pixels, because strokes are drawn in bitmap coordinates. On screen it appears
     * scaled by shapeMatrix, so 40 at a scale of 0.5 looks 20 px wide.
     */
    public float strokeWidth = 40f;
    /**
     * Blur radius that softens the edges of mask, erase and manual strokes.
     */
    public float strokeSmoothness = 12f;
    public boolean shapeMode = false;
    public boolean manualMode = false;
    public boolean borderVisible = true;
    public int manualColor = Color.YELLOW;
    /**
     * 0 is idle, 1 is a one-finger stroke or drag, 3 is a shape pinch and 5 is a gesture forwarded
     * to scalingView.
     */
    public int touchMode = 0;
    /**
     * The mask before each stroke (undo) and the masks undone (redo), at most MAX_HISTORY each.
     */
    public final ArrayList<Bitmap> undoMasks = new ArrayList<>();
    public final ArrayList<Bitmap> redoMasks = new ArrayList<>();
    /**
     * Pushing an eleventh snapshot drops and recycles the oldest one.
     */
    public static final int MAX_HISTORY = 10;

    /*=********************************************
     *				Mask Image
     ***********************************************/

    public Bitmap getMaskBitmap() {
        // Returns the live mask. The next undo or redo, or a setMaskBitmap with another bitmap,
        // recycles it, so copy it before keeping it.
        return maskBitmap;
    }

    public Bitmap getTransparentBitmap() {
        return transparentBitmap;
    }

    private String getFullEffectPath() {
        return null;
    }

    /**
     * Angle in degrees from the second pointer to the first: (100,100) against (0,0) gives 45. It
     * needs two pointers down.
     */
    public static float calculateAngle(final MotionEvent event) {
        final double x = event.getX(0) - event.getX(1);
        final double y = event.getY(0) - event.getY(1);
        return (float) Math.toDegrees(Math.atan2(y, x));
    }

    public static float calculateSpacing(final MotionEvent event) {
        if (event.getPointerCount() < 2)
            return 0F;

        final float x = event.getX(0) - event.getX(1);
        final float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }

    /**
     * Returns copies in the order image, grayscale, white, XOR, so changes to the returned paints
     * leave the view's drawing unchanged.
     */
    public List<Paint> getPaintList() {
        List<Paint> p = new ArrayList<>();
        p.add(new Paint(imagePaint));
        p.add(new Paint(grayscalePaint));
        p.add(new Paint(whitePaint));
        p.add(new Paint(xorPaint));
        return p;
    }

    public SplashEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);

        grayscalePaint = new Paint();
        grayscalePaint.setDither(true);
        grayscalePaint.setAntiAlias(true);
        grayscalePaint.setAlpha(255);
        ColorMatrix grayScaleMatrix = new ColorMatrix();
        // Saturation 0 turns every pixel gray, giving the uncoloured rendering of the base.
        grayScaleMatrix.setSaturation(0f);
        ColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(grayScaleMatrix);
        grayscalePaint.setColorFilter(colorMatrixColorFilter);

        imagePaint = new Paint();
        imagePaint.setDither(true);
        imagePaint.setAntiAlias(true);
        imagePaint.setAlpha(255);

        maskStrokePaint = new Paint();
        maskStrokePaint.setDither(true);
        maskStrokePaint.setAntiAlias(true);
        maskStrokePaint.setStyle(Paint.Style.STROKE);
        maskStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        maskStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        maskStrokePaint.setStrokeWidth(strokeWidth);
        maskStrokePaint.setMaskFilter(new BlurMaskFilter(strokeSmoothness, BlurMaskFilter.Blur.NORMAL));
        // SRC writes the stroke's own pixels over the mask instead of blending with them, and the
        // blur feathers the stroke edges by strokeSmoothness.
        maskStrokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        manualPaint = new Paint();
        manualPaint.setDither(true);
        manualPaint.setAntiAlias(true);
        manualPaint.setStyle(Paint.Style.STROKE);
        manualPaint.setStrokeJoin(Paint.Join.ROUND);
        manualPaint.setStrokeCap(Paint.Cap.ROUND);
        manualPaint.setStrokeWidth(strokeWidth);
        manualPaint.setMaskFilter(new BlurMaskFilter(strokeSmoothness, BlurMaskFilter.Blur.NORMAL));
        manualPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        erasePaint = new Paint();
        erasePaint.setDither(true);
        erasePaint.setAntiAlias(true);
        // With alpha 0 and DST_IN, which keeps the destination scaled by the stroke's alpha, this
        // paint clears the pixels under the stroke, fading out at the blurred edge.
        erasePaint.setAlpha(0);
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeWidth(strokeWidth);

        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        erasePaint.setMaskFilter(new BlurMaskFilter(strokeSmoothness, BlurMaskFilter.Blur.NORMAL));

        xorPaint = new Paint();
        xorPaint.setDither(true);
        xorPaint.setAntiAlias(true);
        xorPaint.setAlpha(255);
        // XOR clears pixels where this layer and what is already drawn are both opaque.
        xorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));


        whitePaint = new Paint();
        whitePaint.setDither(true);
        whitePaint.setAntiAlias(true);
        whitePaint.setAlpha(255);
        // SRC_IN with white recolours every pixel white while keeping its alpha, so the border
        // bitmap draws as a white outline.
        ColorFilter whiteColorFilter = new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        whitePaint.setColorFilter(whiteColorFilter);
    }

    /**
     * A null or recycled input is ignored. The mask is copied into a mutable ARGB_8888 bitmap
     * because a Canvas can only draw into a mutable one, so the caller keeps its own bitmap. The
     * previous mask is recycled unless it is the object passed in. Both history stacks are emptied
     * because their snapshots belong to the old mask, and transparentBitmap starts blank at the
     * new size, which drops earlier manual strokes.
     */
    public final void setMaskBitmap(Bitmap newMaskBitmap) {
        if (newMaskBitmap == null || newMaskBitmap.isRecycled()) {
            return;
        }
        if (maskBitmap != null && maskBitmap != newMaskBitmap) {
            maskBitmap.recycle();
        }
        maskBitmap = newMaskBitmap.copy(Bitmap.Config.ARGB_8888, true);
        maskCanvas = new Canvas(maskBitmap);
        clearMasks(undoMasks);
        clearMasks(redoMasks);

        transparentBitmap = Bitmap.createBitmap(newMaskBitmap.getWidth(), newMaskBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        transparentCanvas = new Canvas(transparentBitmap);
        invalidate();
    }

    /**
     * Returns the live shape matrix, not the view's transform; edits to it move the shape on the
     * next draw.
     */
    @Override
    public Matrix getMatrix() {
        return imageMatrix;
    }

    public Matrix getBorderMatrix() {
        return borderMatrix;
    }

    /**
     * Converts a view point to base-bitmap pixels by inverting shapeMatrix on every call, so it
     * follows any change made by setShapeMode. Example: a scale of 0.5 and an x offset of 40 map
     * view x 540 to bitmap x 1000.
     */
    public final PointF toShapeCoords(float screenX, float screenY) {
        float[] buffer = pointBuffer;
        buffer[0] = screenX;
        buffer[1] = screenY;
        (shapeMatrix).invert(inverseMatrix);
        inverseMatrix.mapPoints(buffer);
        return new PointF(buffer[0], buffer[1]);
    }

    /*=********************************************
     *				Mask
     ***********************************************/

    public final void updateXfermodes() {
        // In shape mode, the paint used for the second base pass in onDraw gets DST_OVER, so that
        // pass fills only where pixels are still transparent, and the other paint gets no
        // xfermode. Which paint is which depends on invertedMode, so after changing it, call this
        // method or setShapeMode before the next draw.
        if (shapeMode) {
            if (invertedMode) {
                grayscalePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                imagePaint.setXfermode(null);
            } else {
                imagePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
                grayscalePaint.setXfermode(null);
            }
        } else {
            grayscalePaint.setXfermode(null);
            imagePaint.setXfermode(null);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While showOriginal is set, the view draws nothing.
        if (showOriginal) {
            return;
        }
        // Mask mode draws the base in one rendering, then the mask in the other, then the manual
        // layer, all through shapeMatrix. invertedMode swaps which rendering is gray.
        if (!shapeMode) {
            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                canvas.drawBitmap(baseBitmap, shapeMatrix, invertedMode ? imagePaint : grayscalePaint);
            }

            if (maskBitmap != null && !maskBitmap.isRecycled()) {
                canvas.drawBitmap(maskBitmap, shapeMatrix, invertedMode ? grayscalePaint : imagePaint);
            }

            if (transparentBitmap != null && !transparentBitmap.isRecycled()) {
                canvas.drawBitmap(transparentBitmap, shapeMatrix, imagePaint);
            }

        } else {
            // save canvas state
            canvas.save();
            // clip everything outside the view area
            canvas.clipRect(shapeRect);

            // Shape mode draws the base, then the white border, then the shape with XOR, which
            // clears pixels where the shape overlaps. The second base pass, with DST_OVER from
            // updateXfermodes, lands only on transparent pixels, so the other rendering shows
            // through the cleared area.
            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                canvas.drawBitmap(baseBitmap, shapeMatrix, invertedMode ? imagePaint : grayscalePaint);
            }


            if (borderVisible && borderBitmap != null && !borderBitmap.isRecycled()) {
                canvas.drawBitmap(borderBitmap, borderMatrix, whitePaint);
            }
            if (shapeBitmap != null && !shapeBitmap.isRecycled()) {
                canvas.drawBitmap(shapeBitmap, imageMatrix, xorPaint);
            }
            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                canvas.drawBitmap(baseBitmap, shapeMatrix, invertedMode ? grayscalePaint : imagePaint);
            }

            // restore canvas state
            canvas.restore();
        }
    }


    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Starts from the superclass result; each branch that handles the event replaces it.
        boolean result = super.onTouchEvent(event);
        // Touches are first converted to base-bitmap pixels, so strokes land on the mask's pixel
        // grid whatever scale shapeMatrix has.
        PointF localPoint = toShapeCoords(event.getX(), event.getY());
        float shapeX = localPoint.x;
        float shapeY = localPoint.y;

        final int action = MotionEvent.ACTION_MASK & event.getAction();

        Matrix savedImageMatrix = this.savedImageMatrix;
        Matrix savedBorderMatrix = this.savedBorderMatrix;

        PointF startPoint = this.startPoint;

        switch (action) {

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP: {
                // A forwarded gesture ends in scalingView, and touchMode stays 5 until the next
                // ACTION_DOWN.
                if (touchMode == 5) {
                    result = scalingView.onTouchEvent(event);
                } else {
                    touchMode = 0;
                    pointerCoords = null;
                    result = true;
                }
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {


                // Only shape mode pinches the shape; in mask mode a second finger hands the rest
                // of the gesture to scalingView.
                if (shapeMode) {
                    startSpacing = lastSpacing = calculateSpacing(event);

                    if (lastSpacing > 10F) {
                        // save the current matrix
                        savedImageMatrix.set(imageMatrix);
                        savedBorderMatrix.set(borderMatrix);


                        // midpoint between two fingers
                        midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                        touchMode = 3;
                    }

                    // get the points we'll be using to determine rotation
                    pointerCoords = new float[4];
                    // Pointer positions in bitmap coordinates, stored as x0, x1, y0, y1. Only
                    // their presence is checked when rotating, and the angle itself comes from
                    // view coordinates.
                    PointF p0 = toShapeCoords(event.getX(0), event.getY(0));
                    PointF p1 = toShapeCoords(event.getX(1), event.getY(1));

                    pointerCoords[0] = p0.x;
                    pointerCoords[1] = p1.x;
                    pointerCoords[2] = p0.y;
                    pointerCoords[3] = p1.y;
                    startAngle = calculateAngle(event);
                    result = true;
                } else {
                    touchMode = 5;
                    if (null != scalingView) {
                        result = scalingView.onTouchEvent(event);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                // scalingView gets every first press, so a pinch forwarded to it later begins with
                // its ACTION_DOWN.
                if (null != scalingView) {
                    result = scalingView.onTouchEvent(event);
                }
                if (shapeMode) {
                    // save the current image matrix
                    savedImageMatrix.set(imageMatrix);
                    savedBorderMatrix.set(borderMatrix);
                }

                // A stroke on the mask can be undone: the mask as it is now is kept.
                if (!shapeMode && maskBitmap != null) {
                    // Every press outside shape mode saves a snapshot, even a tap or a press that
                    // becomes a pinch, and any redo history is dropped.
                    pushMask(undoMasks, maskBitmap);
                    clearMasks(redoMasks);
                }
                // store the current touch point
                startPoint.set(shapeX, shapeY);
                // this is for dragging
                touchMode = 1;
                pointerCoords = null; // reset pointers

                // remember the last touch point
                lastX = shapeX;
                lastY = shapeY;
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                // scalingView must be assigned before a second finger lands outside shape mode,
                // because moves in mode 5 are passed to it directly.
                if (touchMode == 5) {
                    result = scalingView.onTouchEvent(event);
                } else if (touchMode == 1) { // erase or add

                    if (shapeMode) {
                        imageMatrix.set(savedImageMatrix);
                        borderMatrix.set(savedBorderMatrix);


                        // The drag is measured in bitmap pixels and mapped back through
                        // shapeMatrix as a vector, which ignores translation, to give the view
                        // distance the matrices need. With a scale of 0.5, a 200-pixel bitmap drag
                        // becomes 100 px. Restarting from the saved matrices makes this the total
                        // offset since ACTION_DOWN.
                        float[] delta = {shapeX - startPoint.x, shapeY - startPoint.y};
                        shapeMatrix.mapVectors(delta);
                        float dx = delta[0];
                        float dy = delta[1];
                        imageMatrix.postTranslate(dx, dy);
                        borderMatrix.postTranslate(dx, dy);

                        // shapeBounds persists between events, so it moves only by the step since
                        // the last event.
                        shapeBounds.offset(shapeX - lastX, shapeY - lastY);


                    } else {
                        // With manualMode on, transparentBitmap takes the coloured stroke, or an
                        // erase when eraseMode is on, and the mask branches below leave that layer
                        // alone.
                        if (manualMode && eraseMode) {
                            transparentCanvas.drawLine(lastX, lastY, shapeX, shapeY, erasePaint);
                        } else if (manualMode && baseBitmap != null && !baseBitmap.isRecycled()) {
                            transparentCanvas.drawLine(lastX, lastY, shapeX, shapeY, manualPaint);
                        }

                        // Erase and inverted together add to the mask, exactly one of them clears
                        // it, and neither of them adds to it. Without manualMode, the same action
                        // is copied to transparentBitmap. Adding needs a live baseBitmap; clearing
                        // does not.
                        if (eraseMode && invertedMode && baseBitmap != null && !baseBitmap.isRecycled()) {
                            maskCanvas.drawLine(lastX, lastY, shapeX, shapeY, maskStrokePaint);
                            if (!manualMode)
                                transparentCanvas.drawLine(lastX, lastY, shapeX, shapeY, erasePaint);
                        } else if (eraseMode || invertedMode) {
                            maskCanvas.drawLine(lastX, lastY, shapeX, shapeY, erasePaint);
                            if (!manualMode)
                                transparentCanvas.drawLine(lastX, lastY, shapeX, shapeY, erasePaint);
                        } else if (baseBitmap != null && !baseBitmap.isRecycled()) {
                            maskCanvas.drawLine(lastX, lastY, shapeX, shapeY, maskStrokePaint);
                            if (!manualMode)
                                transparentCanvas.drawLine(lastX, lastY, shapeX, shapeY, maskStrokePaint);

                        }

                    }
                    // Each segment starts where the last one ended, so the stroke stays joined.
                    lastX = shapeX;
                    lastY = shapeY;
                    result = true;
                } else if (touchMode == 3 && shapeMode) { // scaling and/or rotation

                    float newSpacing = calculateSpacing(event);

                    // scale the image
                    if (newSpacing > 10F) {
                        imageMatrix.set(savedImageMatrix);
                        borderMatrix.set(savedBorderMatrix);


                        // Uses the same scheme as a drag: the total ratio goes on the restored
                        // matrices and the step ratio on shapeBounds. Spacings of 100, 120 and
                        // then 150 give 1.5 and 1.25.
                        float scale = newSpacing / startSpacing;
                        RectUtil.scaleRect(shapeBounds, newSpacing / lastSpacing);
                        imageMatrix.postScale(scale, scale, shapeBounds.centerX(), shapeBounds.centerY());
                        borderMatrix.postScale(scale, scale, shapeBounds.centerX(), shapeBounds.centerY());

                        lastSpacing = newSpacing;
                    }
                    // rotate the image
                    if (newSpacing > 10F && pointerCoords != null && event.getPointerCount() == 2) {
                        // Added after the scale on the restored matrices, so the angle is the
                        // total turn since the second finger went down. Both matrices turn
                        // together, so the border stays on the shape.
                        float newAngle = calculateAngle(event) - startAngle;
                        imageMatrix.postRotate(newAngle, shapeBounds.centerX(), shapeBounds.centerY());
                        borderMatrix.postRotate(newAngle, shapeBounds.centerX(), shapeBounds.centerY());
                    }
                    result = true;
                }

                // Redraws after every move, forwarded ones included.
                invalidate();
            }


        }


        return result;
    }

    /**
     * Puts back the mask as it was before the last stroke; false when there is nothing to undo.
     */
    public boolean undoMask() {
        return swapMask(undoMasks, redoMasks);
    }

    /**
     * Puts back the last undone stroke; false when there is nothing to redo.
     */
    public boolean redoMask() {
        return swapMask(redoMasks, undoMasks);
    }

    /**
     * Moves one step between the stacks. A copy of the current mask goes onto the other stack, the
     * last saved mask replaces it, and the current mask is recycled. Only maskBitmap changes;
     * transparentBitmap is left as it is. Example: an undo stack A, B with mask C leaves undo A,
     * redo C and mask B. The restored bitmap came from pushMask, so it is mutable and can take a
     * new Canvas.
     */
    private boolean swapMask(ArrayList<Bitmap> from, ArrayList<Bitmap> to) {
        if (from.isEmpty() || maskBitmap == null) {
            return false;
        }
        pushMask(to, maskBitmap);
        Bitmap restored = from.remove(from.size() - 1);
        maskBitmap.recycle();
        maskBitmap = restored;
        maskCanvas = new Canvas(maskBitmap);
        invalidate();
        return true;
    }

    private static void pushMask(ArrayList<Bitmap> stack, Bitmap mask) {
        // Stores a mutable copy, so later strokes on the live mask do not alter the snapshot;
        // beyond MAX_HISTORY the oldest snapshot, at index 0, is removed and recycled.
        stack.add(mask.copy(Bitmap.Config.ARGB_8888, true));
        if (stack.size() > MAX_HISTORY) {
            stack.remove(0).recycle();
        }
    }

    private static void clearMasks(ArrayList<Bitmap> stack) {
        // Snapshots are held only in these lists, so they are recycled as they are dropped.
        for (Bitmap mask : stack) {
            mask.recycle();
        }
        stack.clear();
    }

    public void setMaskImage(Bitmap maskImage) {
        // The call is ignored until shapeWidth and shapeHeight are positive, so those sizes must
        // be set first.
        if (maskImage != null && shapeHeight > 0 && shapeWidth > 0) {
            this.maskImage = maskImage;
            setMaskBitmap(maskImage);
        }
    }

    public void setStrokeSmoothness(float strokeSmoothness) {
        this.strokeSmoothness = strokeSmoothness;
        // manualPaint keeps its old blur until setManualMode(true) runs again; setStrokeWidth
        // behaves the same way.
        erasePaint.setMaskFilter(new BlurMaskFilter(this.strokeSmoothness, BlurMaskFilter.Blur.NORMAL));
        maskStrokePaint.setMaskFilter(new BlurMaskFilter(this.strokeSmoothness, BlurMaskFilter.Blur.NORMAL));
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        maskStrokePaint.setStrokeWidth(strokeWidth);
        erasePaint.setStrokeWidth(this.strokeWidth);
    }

    public void setShapeMode(boolean shapeMode) {
        this.shapeMode = shapeMode;
        // Centres the base, scaled to shapeWidth by shapeHeight, in the measured view, so this
        // must run after layout. Example: a 1080 by 1920 view, a 1000 by 1500 shape and a 2000 by
        // 3000 base give a scale of 0.5, an offset of 40, 210 and a shapeRect of 40, 210, 1040,
        // 1710. Without a baseBitmap only the offset is applied.
        float xPos = (getMeasuredWidth() / 2f) - (shapeWidth / 2f);
        float yPos = (getMeasuredHeight() / 2f) - (shapeHeight / 2f);
        shapeMatrix.reset();
        if (null != baseBitmap && !baseBitmap.isRecycled()) {
            shapeMatrix.postScale(shapeWidth / baseBitmap.getWidth(), shapeHeight / baseBitmap.getHeight());

        }
        shapeMatrix.postTranslate(xPos, yPos);

        shapeRect = new RectF(xPos, yPos, xPos + shapeWidth, yPos + shapeHeight);
        // shapeMode and invertedMode decide which paint gets DST_OVER, so the paints are refreshed
        // after the mode changes.
        updateXfermodes();
        invalidate();
    }

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
        invalidate();
    }

    public void setBorderState(boolean enabled) {
        this.borderVisible = enabled;
        invalidate();
    }

    public void setManualMode(boolean manualMode) {
        this.manualMode = manualMode;
        if (manualMode) {
            // Applies manualColor to strokes through a MULTIPLY colour filter and reapplies the
            // current width and blur.
            ColorFilter colorFilter = new PorterDuffColorFilter(manualColor, PorterDuff.Mode.MULTIPLY);
            manualPaint.setColorFilter(colorFilter);
            manualPaint.setStyle(Paint.Style.STROKE);
            manualPaint.setStrokeJoin(Paint.Join.ROUND);
            manualPaint.setStrokeCap(Paint.Cap.ROUND);
            manualPaint.setStrokeWidth(strokeWidth);
            manualPaint.setMaskFilter(new BlurMaskFilter(strokeSmoothness, BlurMaskFilter.Blur.NORMAL));
        }
    }

    public void setManualColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read. The new
        // colour takes effect now only if manualMode is on; otherwise it applies at the next
        // setManualMode(true).
        manualColor = Color.parseColor(color);
        setManualMode(manualMode);
    }

    public void setEraseMode(boolean eraseMode) {
        this.eraseMode = eraseMode;
    }

}
