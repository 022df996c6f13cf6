/*
 * Draws a photo with part of it blurred by compositing a blurred bitmap and the original through a
 * mask. The mask is a band (LINEAR), a circle (CIRCLE), or a hand-painted mask bitmap for any
 * other BlurType. onDraw lays down one image with dMatrix, cuts the mask shape out of it, then
 * fills the cut from behind with the other image; invertMask decides which image goes where.
 * onTouchEvent moves, scales and rotates the band or circle, or paints and erases mask strokes,
 * passing two-finger gestures on painting types to photoView. setBitmap2 must come first, since
 * setBlurType and setMaskImage use the fitted size it stores.
 */
package com.draranor.feature_effect.presentation.views.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BlurType;
import unnamed.RectUtil;

public class BlurView extends View {

    /**
     * Scratch array reused on each rotate step to read mMatrix's entries without allocating.
     */
    public final float[] matrixValues = new float[9];

    /**
     * The bitmap last passed to setMaskImage; strokes go to maskBitmap, a copy of it.
     */
    public Bitmap maskImage;

    /**
     * Built with no Looper argument, so the guide-hiding callback runs on the thread that created
     * the view.
     */
    public final Handler hid;
    public Canvas maskCanvas;
    /**
     * Built by gestures on the band or circle and returned from getMatrix; savedMatrix holds its
     * value at gesture start.
     */
    public final Matrix imageViewMatrix;
    public final Matrix savedMatrix;

    /**
     * Only onTouchEvent moves and scales it; its centre is the pivot for rotating imageViewMatrix.
     */
    public final RectF rect = new RectF();
    /**
     * When set, onDraw draws nothing beyond the base View.
     */
    public boolean showOri = false;
    public Bitmap blurBitmap;
    public Bitmap originalBitmap;
    /**
     * Mutable copy owned by this view; maskCanvas draws into it and updateMask recycles it when it
     * is replaced.
     */
    public Bitmap maskBitmap;
    /**
     * Guides are drawn only while this is true; hideGuideDelay clears it one second after a shape
     * gesture.
     */
    public boolean showGuide = true;
    /**
     * Previous touch point, in bitmap coordinates while painting the mask and in view coordinates
     * while dragging a shape.
     */
    public float lastX, lastY;
    public boolean stopDraw = false;
    /**
     * Picks between mPaint and dPaint for strokes, together with invertMask; see ACTION_MOVE.
     */
    public boolean eraseMode = false;
    public ScalingImageView photoView;
    /**
     * Where the first finger went down, in view coordinates; matrix drag offsets are measured from
     * here.
     */
    public final PointF start = new PointF();
    public final PointF mid = new PointF();
    /**
     * oldDist is the finger spacing when the second finger lands; currentDist is the spacing at
     * the last zoom step.
     */
    public float oldDist = 1f;
    public float currentDist = 1f;
    public float oldRotation = 0f;
    /**
     * Holds the two finger positions from POINTER_DOWN; it is only checked for null, to allow
     * rotation.
     */
    public float[] lastEvent = null;

    /**
     * Fitted size of the photo in the view, set by setBitmap2.
     */
    public float width, height;

    // Maps bitmap coordinates to view coordinates
    public final Matrix dMatrix;
    /**
     * Snapshot of dMatrix: setBitmapMatrixByUnused restores it and setUnusedByBitmapMatrix
     * refreshes it.
     */
    public final Matrix tempMatrix;
    /**
     * Follows the band or circle through drags, zooms and turns; only its angle is read, to set
     * rotation.
     */
    public final Matrix mMatrix;
    public final Matrix mSavedMatrix;
    /**
     * Paints for the three onDraw passes: image, mask shape, other image. Their transfer modes are
     * set in the constructor.
     */
    public final Paint blurPaint;
    public final Paint maskPaint;
    public final Paint oriPaint;
    /**
     * Strokes that add to the mask (mPaint) or clear it (dPaint).
     */
    public final Paint mPaint;
    public final Paint dPaint;
    /**
     * Band rectangle, rebuilt in each LINEAR draw and returned by getLineRect.
     */
    public final RectF lineRectF;
    /**
     * cRectF is the band or circle itself and roundRectF the larger outline around it, both in
     * view coordinates; gestures move and scale them together.
     */
    public final RectF cRectF;
    public final RectF roundRectF;
    /**
     * Shape angle in degrees, applied about cRectF's centre in onDraw.
     */
    public float rotation = 0;

    /**
     * White 3 px outlines around the shape, solid and dashed, drawn while showGuide is set.
     */
    public final Paint guidePaint;
    public final Paint dashPaint;

    public BlurType blurType = BlurType.NORMAL;

    /**
     * When true the two images swap roles in onDraw, and mask strokes swap between adding and
     * clearing.
     */
    public boolean invertMask = false;
    /**
     * Rebuilt on each touch as the inverse of dMatrix to map view points into mask pixels; point
     * is the scratch pair it maps.
     */
    public final Matrix filterMatrix = new Matrix();
    public final float[] point = {0, 0};

    // GESTURE DETECTION
    public int mode = NONE;

    // States
    private static final int NONE = 0;
    /**
     * DRAG is one finger; ZOOM is two fingers on a band or circle; MULTI is two fingers on a
     * painting type, handed to photoView.
     */
    private static final int DRAG = 1;
    private static final int ZOOM = 3;
    private static final int MULTI = 5;
    /**
     * Horizontal ends of the band, widened far past the view in setBlurType.
     */
    public float lineLeft;
    public float lineRight;

    /**
     * Shows the guides now and hides them 1000 ms later. Removing pending callbacks first restarts
     * the timer, so repeated calls keep the guides up until one second after the last call.
     */
    public final void hideGuideDelay() {
        showGuide = true;
        invalidate();
        hid.removeCallbacksAndMessages(null);
        hid.postDelayed(() -> {
            showGuide = false;
            invalidate();
        }, 1000);
    }

    public final void updateMask(Bitmap bitmap) {
        // Null or recycled input is ignored, and the current mask stays.
        if (bitmap != null && !bitmap.isRecycled()) {
            final Bitmap oldMask = maskBitmap;
            // The old mask is recycled unless it is the input itself, which the copy below still
            // needs.
            if (oldMask != null && oldMask != bitmap) {
                oldMask.recycle();
            }
            // The mutable ARGB_8888 copy takes strokes without touching the caller's bitmap;
            // maskCanvas must be rebound to it because onTouchEvent paints through maskCanvas.
            maskBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            maskCanvas = new Canvas(maskBitmap);
            invalidate();
        }
    }


    public Bitmap getBlurBitmap() {
        return blurBitmap;
    }

    public BlurType getBlurType() {
        return blurType;
    }

    /**
     * Returns a copy: the circle's square bounds, or the band rectangle from the last LINEAR draw.
     */
    public RectF getLineRect() {
        if (blurType == BlurType.CIRCLE)
            return new RectF(this.cRectF);
        else
            return new RectF(this.lineRectF);
    }

    /**
     * Returns the angle in degrees, then the pivot x and y; the pivot is cRectF's centre for both
     * shapes.
     */
    public float[] getLineRotation() {
        float[] floats = new float[3];
        floats[0] = this.rotation;
        floats[1] = this.cRectF.centerX();
        floats[2] = this.cRectF.centerY();
        return floats;
    }

    public Bitmap getMaskBitmap() {
        return maskBitmap;
    }

    /**
     * Returns the gesture matrix in place of the View's own transform matrix.
     */
    @Override
    public Matrix getMatrix() {
        return imageViewMatrix;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /**
     * Copies of the blur, mask and original paints in the order onDraw uses them; changing the
     * copies leaves this view's paints alone.
     */
    public List<Paint> getPaintList() {
        List<Paint> list = new ArrayList<>();
        list.add(new Paint(this.blurPaint));
        list.add(new Paint(this.maskPaint));
        list.add(new Paint(this.oriPaint));
        return list;
    }

    @Override
    public final void onDraw(
            Canvas canvas
    ) {
        super.onDraw(canvas);
        if (showOri || stopDraw) return;
        // First pass: the blurred image, or the original when inverted and available, placed by
        // dMatrix.
        if ((blurBitmap != null) && !(blurBitmap.isRecycled()))
            canvas.drawBitmap(invertMask && !(originalBitmap == null || originalBitmap.isRecycled()) ? originalBitmap : blurBitmap, dMatrix, blurPaint);
        if (blurType == BlurType.LINEAR) {
            canvas.save();
            canvas.rotate(rotation, this.cRectF.centerX(), this.cRectF.centerY());
            // Inner guides sit inside the band by twice the top gap to the outline. With
            // cRectF.top 810 and roundRectF.top 785, top is 860 and bottom is cRectF.bottom minus
            // 50.
            float top = this.cRectF.top + 2 * Math.abs(this.cRectF.top - this.roundRectF.top);
            float bottom = this.cRectF.bottom - 2 * Math.abs(this.cRectF.top - roundRectF.top);
            // When inverted, the band shrinks to 24 px outside the inner guides, which is 26 px
            // inside cRectF at the default gap. Because it is drawn on the rotated canvas,
            // lineLeft and lineRight must reach past the view.
            this.lineRectF.set(lineLeft, invertMask ? top - 24 : cRectF.top, lineRight, invertMask ? bottom + 24 : this.cRectF.bottom);
            // maskPaint's XOR clears the image where the feathered band is opaque, leaving a hole
            // that the last pass fills.
            canvas.drawRect(this.lineRectF, maskPaint);
            if (showGuide) {
                // Solid guides end 5 px lower than they start; dashed ones trace the outline
                // rectangle.
                canvas.drawLine(lineLeft, top, lineRight, top + 5, guidePaint);
                canvas.drawLine(lineLeft, bottom, lineRight, bottom + 5, guidePaint);
                canvas.drawLine(lineLeft, roundRectF.top, lineRight, roundRectF.top, dashPaint);
                canvas.drawLine(lineLeft, roundRectF.bottom, lineRight, roundRectF.bottom, dashPaint);
            }
            canvas.restore();
        } else if (blurType == BlurType.CIRCLE) {
            canvas.save();
            canvas.rotate(rotation, this.cRectF.centerX(), this.cRectF.centerY());
            // The diameter is cRectF's width. Rotation does not visibly change a circle, but it
            // uses the same save, rotate and restore as the band.
            canvas.drawCircle(this.cRectF.centerX(), this.cRectF.centerY(), this.cRectF.width() / 2, maskPaint);
            if (showGuide) {
                // With a 250 px circle and 375 px outline, the solid ring has radius 125 - 24 =
                // 101 and the dashed ring 187.5. When inverted they are 77 and 115.5.
                float innerRad = cRectF.width() / 2 + (invertMask ? -48 : -24);
                float outerRad = roundRectF.width() / 2 + (invertMask ? -72 : 0);
                canvas.drawCircle(this.cRectF.centerX(), this.cRectF.centerY(), innerRad, guidePaint);
                canvas.drawCircle(this.roundRectF.centerX(), this.roundRectF.centerY(), outerRad, dashPaint);
            }
            canvas.restore();
        } else if (!(maskBitmap == null || maskBitmap.isRecycled())) {
            // Other types use the painted mask, placed with the same dMatrix as the images so its
            // pixels line up with theirs.
            canvas.drawBitmap(maskBitmap, dMatrix, maskPaint);
        }
        if ((originalBitmap != null) && !(originalBitmap.isRecycled())) {
            // Last pass: DST_OVER draws only behind existing pixels, so the other image shows
            // through the hole the mask cut and stays hidden elsewhere.
            canvas.drawBitmap(invertMask && !(blurBitmap == null || blurBitmap.isRecycled()) ? blurBitmap : originalBitmap, dMatrix, oriPaint);
        }

    }

    @Override
    public final void onSizeChanged(
            int w,
            int h,
            int oldw,
            int oldh
    ) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(
            MotionEvent event
    ) {
        // The base View's result; it is replaced by photoView's result wherever the event is
        // passed on.
        boolean y = super.onTouchEvent(event);
        float x = event.getX();
        float yPoint = event.getY();

        PointF curr;
        // Shapes are kept in view coordinates, while painted masks need bitmap pixels.
        if (blurType == BlurType.LINEAR || blurType == BlurType.CIRCLE) {
            curr = new PointF(x, yPoint);
        } else {
            // Map the touch point into bitmap coordinates
            point[0] = x;
            point[1] = yPoint;


            // Example: if dMatrix scales by 0.5 and shifts 100 px right, a touch at (300, 200)
            // maps to mask pixel (400, 400).
            dMatrix.invert(filterMatrix);
            filterMatrix.mapPoints(point);

            curr = new PointF(point[0], point[1]);
        }


        float x2 = curr.x;
        float yPoint2 = curr.y;
        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Forwarded for every type, so photoView has the down of any gesture later passed
                // to it in MULTI.
                if (photoView != null) y = photoView.onTouchEvent(event);
                // Snapshots at gesture start; DRAG and ZOOM rebuild the matrices from these on
                // every move.
                savedMatrix.set(imageViewMatrix);
                mSavedMatrix.set(mMatrix);
                start.set(event.getX(), event.getY());
                mode = DRAG;
                lastEvent = null;
                lastX = x2;
                lastY = yPoint2;
                if (blurType == BlurType.LINEAR || blurType == BlurType.CIRCLE) {
                    showGuide = true;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                if (blurType == BlurType.LINEAR || blurType == BlurType.CIRCLE) {
                    // A spacing of 10 px or less leaves mode at DRAG, so the first finger goes on
                    // dragging the shape.
                    oldDist = spacing(event);
                    currentDist = oldDist;
                    if (oldDist > 10f) {
                        savedMatrix.set(imageViewMatrix);
                        mSavedMatrix.set(mMatrix);
                        float midX = event.getX(0) + event.getX(1);
                        float midY = event.getY(0) + event.getY(1);
                        mid.set(midX / 2, midY / 2);
                        mode = ZOOM;
                    }
                    lastEvent = new float[4];
                    lastEvent[0] = event.getX(0);
                    lastEvent[1] = event.getX(1);
                    lastEvent[2] = event.getY(0);
                    lastEvent[3] = event.getY(1);
                    // Starting angle; the turn during ZOOM is measured from it, not from the
                    // previous move.
                    oldRotation = rotation(event);
                    // Returning here skips photoView, so two fingers on a shape never move the
                    // photo.
                    return true;
                } else {
                    // Painting stops under two fingers, and moves go to photoView until the next
                    // ACTION_DOWN resets mode.
                    mode = MULTI;
                    if (photoView != null) y = photoView.onTouchEvent(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mode == MULTI) {
                    return photoView.onTouchEvent(event);
                } else {
                    showGuide = true;
                    // Only a one-finger drag paints. Each stroke joins the previous and current
                    // bitmap points, so fast moves still leave unbroken lines.
                    if (blurType != BlurType.LINEAR && blurType != BlurType.CIRCLE && mode == DRAG) {
                        if (!invertMask) {
                            // Not inverted: erasing clears with dPaint when the original exists,
                            // otherwise mPaint adds.
                            if (eraseMode) {
                                if (!(originalBitmap == null) && !(originalBitmap.isRecycled())) {
                                    maskCanvas.drawLine(lastX, lastY, x2, yPoint2, dPaint);
                                } else {
                                    maskCanvas.drawLine(lastX, lastY, x2, yPoint2, mPaint);
                                }
                            } else {
                                maskCanvas.drawLine(lastX, lastY, x2, yPoint2, mPaint);
                            }
                        } else {
                            // Inverted, the choice flips, matching the swapped images in onDraw.
                            if (eraseMode) {
                                if (!(originalBitmap == null) && !(originalBitmap.isRecycled())) {
                                    maskCanvas.drawLine(lastX, lastY, x2, yPoint2, mPaint);
                                } else {
                                    maskCanvas.drawLine(lastX, lastY, x2, yPoint2, dPaint);
                                }
                            } else {
                                maskCanvas.drawLine(lastX, lastY, x2, yPoint2, dPaint);
                            }
                        }
                        lastX = x2;
                        lastY = yPoint2;
                        invalidate();
                        return y;
                    } else {
                        final RectF rf = this.roundRectF;
                        final RectF cRF = this.cRectF;
                        final RectF lRF = this.rect;

                        if (mode == DRAG) {
                            // Matrices are rebuilt from the snapshot plus the total offset from
                            // start, while the rects move by the offset since the last event.
                            imageViewMatrix.set(savedMatrix);
                            mMatrix.set(mSavedMatrix);
                            float dx = event.getX() - start.x;
                            float dy = event.getY() - start.y;
                            imageViewMatrix.postTranslate(dx, dy);
                            mMatrix.postTranslate(dx, dy);
                            // lastX and lastY are view coordinates here, as set for shapes at
                            // ACTION_DOWN.
                            lRF.offset(event.getX() - lastX, event.getY() - lastY);
                            if (blurType == BlurType.LINEAR || blurType == BlurType.CIRCLE) {
                                rf.offset(event.getX() - lastX, event.getY() - lastY);
                                cRF.offset(event.getX() - lastX, event.getY() - lastY);
                            }
                            lastX = event.getX();
                            lastY = event.getY();
                        } else if (mode == ZOOM) {
                            float newDist = spacing(event);
                            if (newDist > 10f) {
                                imageViewMatrix.set(savedMatrix);
                                mMatrix.set(mSavedMatrix);
                                // Matrices scale by the total ratio since gesture start; the rects
                                // are passed the ratio since the last step. With spacing 100, then
                                // 120, then 150, the matrix gets 1.5 and the rects get 1.2 then
                                // 1.25, whose product is 1.5.
                                float scale = newDist / oldDist;
                                RectUtil.scaleRect(lRF, newDist / currentDist);
                                imageViewMatrix.postScale(scale, scale, cRF.centerX(), cRF.centerY());
                                if (blurType == BlurType.LINEAR || blurType == BlurType.CIRCLE) {
                                    RectUtil.scaleRect(cRF, newDist / currentDist);
                                    RectUtil.scaleRect(rf, newDist / currentDist);
                                    mMatrix.postScale(scale, scale, cRF.centerX(), cRF.centerY());
                                }
                                currentDist = newDist;
                            }
                            // Rotation needs two pointers and the same 10 px check, so it lands on
                            // matrices just reset from the snapshot.
                            if (newDist > 10f && lastEvent != null && event.getPointerCount() == 2) {
                                float newRot = rotation(event);
                                // Total turn in degrees since POINTER_DOWN; oldRotation is not
                                // updated during the gesture.
                                float r = newRot - oldRotation;
                                imageViewMatrix.postRotate(r, lRF.centerX(), lRF.centerY());
                                if (blurType == BlurType.LINEAR || blurType == BlurType.CIRCLE) {
                                    mMatrix.postRotate(r, cRF.centerX(), cRF.centerY());
                                    float[] values = matrixValues;
                                    mMatrix.getValues(values);
                                    // For a rotation by θ, MSCALE_X is s·cosθ and MSKEW_X is
                                    // -s·sinθ, so atan2 gives -θ and negating it gives θ; a 30°
                                    // turn gives 30. mMatrix keeps earlier gestures, so rotation
                                    // accumulates until setBlurType resets it.
                                    float angle = (float) (Math.atan2(values[Matrix.MSKEW_X], values[Matrix.MSCALE_X]));
                                    rotation = (float) (-angle * (180 / Math.PI));
                                }
                            }
                        }
                        invalidate();
                        break;
                    }
                }
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Lifting either finger ends a non-MULTI gesture; with mode NONE, the remaining
                // finger's moves only redraw.
                if (mode == MULTI) {
                    return photoView.onTouchEvent(event);
                } else {
                    mode = NONE;
                    lastEvent = null;
                    // Guides fade one second after the last lift.
                    if (blurType == BlurType.LINEAR || blurType == BlurType.CIRCLE) hideGuideDelay();
                    y = true;
                }
                break;

        }
        return y;
    }

    /**
     * Takes the photo the blur is drawn over: photoView is the image view under this view, bitmap
     * the full-size photo and w x h its fitted size in this view. dMatrix then maps the photo onto
     * its fitted place, centred.
     */
    public void setBitmap2(ScalingImageView photoView, Bitmap bitmap, int w, int h) {
        this.photoView = photoView;
        this.originalBitmap = bitmap;
        this.width = w;
        this.height = h;
        dMatrix.reset();
        // A zero-sized or recycled photo gets no scale, only the centring shift.
        if (bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            dMatrix.postScale(w / ((float) bitmap.getWidth()), h / ((float) bitmap.getHeight()));
        }
        // Example: a 2000×1000 photo fitted to 1000×500 in a 1080×1920 view is scaled by 0.5 and
        // shifted by (40, 710).
        dMatrix.postTranslate(getMeasuredWidth() / 2.0f - (w / 2.0f), getMeasuredHeight() / 2.0f - (h / 2.0f));
        // This is the baseline that setBitmapMatrixByUnused restores.
        tempMatrix.set(dMatrix);
        invalidate();
    }

    /**
     * Gesture start: puts back the matrix saved at the end of the last gesture, so the photo's
     * moves are applied to it step by step.
     */
    public void setBitmapMatrixByUnused() {
        dMatrix.set(tempMatrix);
    }

    /**
     * Gesture end: keeps the current matrix for the next gesture.
     */
    public void setUnusedByBitmapMatrix() {
        tempMatrix.set(dMatrix);
    }

    public void setBitmapMatrixPostTranslate(float dx, float dy) {
        // dMatrix places both images and the painted mask and maps touches into the mask, so this
        // moves all of them together.
        dMatrix.postTranslate(dx, dy);
        invalidate();
    }

    public void setBitmapMatrixPostScale(float scale, float focusX, float focusY) {
        // Uniform scale about a point in view coordinates.
        dMatrix.postScale(scale, scale, focusX, focusY);
        invalidate();
    }

    public void setBlurBitmap(
            Bitmap bitmap
    ) {
        // Stored as given, not copied.
        blurBitmap = bitmap;
        invalidate();
    }

    public void setBlurType(
            final BlurType type
    ) {
        blurType = type;

        // Rebuilt from the stored fitted size, dropping any pans or zooms applied through the
        // setBitmapMatrix methods.
        this.dMatrix.reset();
        if (!(originalBitmap == null || originalBitmap.isRecycled()))
            dMatrix.postScale(
                    width / ((float) originalBitmap.getWidth()),
                    height / ((float) originalBitmap.getHeight())
            );
        dMatrix.postTranslate(getMeasuredWidth() / 2.0f - (width / 2.0f), getMeasuredHeight() / 2.0f - (height / 2.0f));
        if (blurType == BlurType.LINEAR) {
            // Band height is a third of the fitted height, at least 200 px. A height of 900 in a
            // 1920 px view gives a band from 810 to 1110 and an outline from 785 to 1135.
            float rectHeight = Math.max(200f, height / 3);
            float halfPoint = (getMeasuredHeight() / 2.0f) - rectHeight / 2.0f;
            lineLeft = (0f);
            lineRight = (getMeasuredWidth());

            this.rotation = 0;
            this.mMatrix.reset();

            // Set while the ends still match the view, so its centre, the rotation pivot, is the
            // view's centre.
            this.cRectF.set(lineLeft, halfPoint, lineRight, halfPoint + rectHeight);
            this.roundRectF.set(lineLeft, halfPoint - 25, lineRight, halfPoint + rectHeight + 25);

            // Extend the band far beyond the view so rotation never exposes its ends
            lineLeft = -(getMeasuredWidth() * 100f);
            lineRight = getMeasuredWidth() * 101f;

            hideGuideDelay();
        } else if (blurType == BlurType.CIRCLE) {
            // rd is the circle's diameter: half the fitted photo's shorter side, at least 250. The
            // outline is 1.5 times as wide, and both are centred in the view.
            float rd = Math.max(250f, Math.min(height, width) / 2f);
            float rdouter = 1.5f * rd;
            this.cRectF.set((getMeasuredWidth() / 2.0f) - (rd / 2.0f), (getMeasuredHeight() / 2.0f) - (rd / 2.0f), (getMeasuredWidth() / 2.0f) - (rd / 2.0f) + rd, (getMeasuredHeight() / 2.0f) - (rd / 2.0f) + rd);
            this.roundRectF.set((getMeasuredWidth() / 2.0f) - (rdouter / 2.0f), (getMeasuredHeight() / 2.0f) - (rdouter / 2.0f), (getMeasuredWidth() / 2.0f) - (rdouter / 2.0f) + rdouter, (getMeasuredHeight() / 2.0f) - (rdouter / 2.0f) + rdouter);
            this.rotation = 0;
            this.mMatrix.reset();
            hideGuideDelay();
        }
    }

    public void setEraseMode(boolean enabled) {
        eraseMode = enabled;
    }

    public void setMaskImage(
            Bitmap bitmap
    ) {
        // Ignored until setBitmap2 has stored a nonzero fitted size.
        if (bitmap != null && height > 0 && width > 0) {
            maskImage = bitmap;

            updateMask(bitmap);
        }
    }

    public void setShowOriginal(boolean show) {
        showOri = show;
        invalidate();
    }

    public void setStopDrawing(boolean stop) {
        // Does not invalidate; the flag takes effect on the next redraw.
        stopDraw = stop;
    }

    {
        // Runs before the constructor body, so the final paints exist when it configures them.
        // maskCanvas has no bitmap until updateMask.
        hid = new Handler();
        imageViewMatrix = new Matrix();
        this.dMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.mMatrix = new Matrix();
        this.mSavedMatrix = new Matrix();
        blurPaint = new Paint();
        maskPaint = new Paint();
        oriPaint = new Paint();
        mPaint = new Paint();
        dPaint = new Paint();
        maskCanvas = new Canvas();
        savedMatrix = new Matrix();
        lineRectF = new RectF();
        cRectF = new RectF();
        roundRectF = new RectF();
        guidePaint = new Paint();
        dashPaint = new Paint();
    }

    public BlurView(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
        // mPaint keeps Paint's default opaque black; as a 40 px round stroke with a 12 px blur, it
        // adds soft-edged opaque lines.
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setFilterBitmap(true);
        dPaint.setAntiAlias(true);
        dPaint.setDither(true);
        dPaint.setFilterBitmap(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setMaskFilter(new BlurMaskFilter(12f, BlurMaskFilter.Blur.NORMAL));
        mPaint.setStrokeWidth(40);
        dPaint.setStrokeWidth(40);
        // DST_IN keeps the destination scaled by source alpha, and this alpha is zero, so dPaint
        // strokes clear the mask pixels they cover.
        dPaint.setAlpha(0);
        dPaint.setColor(0x0);
        dPaint.setStyle(Paint.Style.STROKE);
        dPaint.setStrokeJoin(Paint.Join.ROUND);
        dPaint.setStrokeCap(Paint.Cap.ROUND);
        dPaint.setMaskFilter(new BlurMaskFilter(12f, BlurMaskFilter.Blur.NORMAL));
        dPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        blurPaint.setAntiAlias(true);
        blurPaint.setDither(true);
        blurPaint.setFilterBitmap(true);
        oriPaint.setAntiAlias(true);
        oriPaint.setDither(true);
        oriPaint.setFilterBitmap(true);
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setFilterBitmap(true);
        guidePaint.setAntiAlias(true);
        guidePaint.setDither(true);
        dashPaint.setAntiAlias(true);
        dashPaint.setDither(true);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(3f);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(3f);
        guidePaint.setColor(0xFFFFFFFF);
        dashPaint.setColor(0xFFFFFFFF);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 15, 10, 15}, 0));
        // The 48 px blur feathers the mask edge; XOR and DST_OVER give onDraw its cut-and-fill
        // compositing.
        maskPaint.setMaskFilter(new BlurMaskFilter(48f, BlurMaskFilter.Blur.NORMAL));
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        oriPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
    }

    /**
     * Angle in degrees, -180 to 180, of the line from pointer 1 to pointer 0; only indices 0 and 1
     * are read.
     */
    public static float rotation(
            MotionEvent event
    ) {
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    public static float spacing(
            MotionEvent event
    ) {
        // With fewer than two pointers the result is 0, which fails every 10 px check.
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt((x * x) + (y * y));
    }
}
