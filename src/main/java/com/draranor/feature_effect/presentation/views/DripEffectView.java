/*
 * Composites an editable drip effect inside imageContainer and moves its layers by touch. onDraw
 * fills the container with bgColor, then draws the background bitmap, the mask bitmap and the drip
 * bitmap (blended with XOR). It then clears the area below and beside the drip, and fills any
 * transparent pixels from behind with the background bitmap and color. The drip, mask and
 * background are placed by RectF fields in view coordinates. Gestures update these rects step by
 * step, while matching matrices are rebuilt from start snapshots and only supply rotation angles.
 * Touch stays inert until setPreparedImage(true) has been called, and onDraw draws nothing until
 * setMaskImage has accepted a bitmap.
 */
package com.draranor.feature_effect.presentation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.RectUtil;

public class DripEffectView extends View {

    public final Paint dripPaint;
    /**
     * Scratch buffer for Matrix.getValues, reused each time a rotation angle is read from a
     * matrix.
     */
    public final float[] matrixValues;
    public Bitmap maskBitmap;
    public Bitmap initMaskBitmap;
    public Bitmap dripBitmap;

    /**
     * Gate for onTouchEvent: until setPreparedImage(true) is called, every touch is passed
     * straight to super.
     */
    public boolean prepared;
    /**
     * Every draw is clipped to this rect, and the getters report rects relative to its top-left
     * corner.
     */
    public final RectF imageContainer;

    /**
     * Starts at 2. The value 5 disables touch, and 2 disables it while no drip bitmap is set. The
     * value 3 makes the mask follow the drip and allows the background to be selected.
     */
    public int touchStatus;
    public final Paint maskPaint;
    public final Paint bgPaint;
    public final Paint clearPaint;
    public float parentWidth;
    public float parentHeight;

    /**
     * Integer copy of the ACTION_DOWN point, rotated in place before the hit test against
     * maskBounds.
     */
    public final Point touchPoint;
    /**
     * The mask rect padded by 20 px and trimmed against dripRect. It is drawn as the selection
     * border and hit-tested on ACTION_DOWN, so it must be current before a touch starts.
     */
    public final RectF maskBounds;
    public static final int MODE_NONE = 0;
    private final static int MODE_DRAG = 1;
    private final static int MODE_ZOOM = 3;
    /**
     * Replaced on every setBgBitmap call. During gestures it is rebuilt from bgMatrixStart on each
     * move, so it holds the transform relative to the gesture start.
     */
    public Matrix bgMatrix;
    public Bitmap bgBitmap;
    public final Matrix maskMatrix;
    public final Matrix dripMatrix;
    /**
     * Snapshots taken on ACTION_DOWN and on a valid ACTION_POINTER_DOWN. Every move resets the
     * live matrices to these snapshots before applying the absolute translation, scale or
     * rotation.
     */
    public final Matrix bgMatrixStart;
    public final Matrix dripMatrixStart;
    public final Matrix maskMatrixStart;
    /**
     * Where the current drag began; drag translations for the matrices are measured from this
     * point.
     */
    public final PointF touchDownPoint;
    public final PointF pinchCenter;
    /**
     * Finger spacing when the second pointer went down; the divisor for the absolute matrix scale.
     */
    public float pinchStartDistance;
    /**
     * Spacing at the previous zoom move; the divisor for the step-by-step rect scaling.
     */
    public float pinchLastDistance;

    public float startAngle;
    /**
     * Stores the first two pointer positions as [x0, x1, y0, y1]. It is null outside a two-finger
     * gesture, and rotation is skipped while it is null.
     */
    public float[] pointerCoords;

    /**
     * Where the drip bitmap is drawn, in view coordinates. It is moved and scaled directly by
     * gestures, while the matrices only track angles.
     */
    public RectF dripRect;
    public RectF bgRect;
    public RectF maskRect;

    public int bgColor;

    /**
     * A large rect whose area is cleared below the drip. onDraw keeps its size but re-anchors it
     * to dripRect on every frame.
     */
    public RectF outerDripRect;
    /**
     * Drip rotation in degrees, read back from dripMatrix and applied with canvas.rotate about the
     * centre of dripRect.
     */
    public float rotateAngle;
    public float maskRotateAngle;
    public float bgRotateAngle;

    public float lastTouchX;
    public float lastTouchY;
    public final Paint borderPaint;
    /**
     * True when the current touch began outside maskBounds while touchStatus is 3 and a background
     * bitmap exists. In that case gestures move the background instead of the drip.
     */
    public boolean bgSelected;
    public boolean touching;
    /**
     * Pivot for the mask rotation. Gestures set it to the centre of dripRect, not of maskRect.
     */
    public final PointF maskCenter;

    /**
     * Drip top-left, mask centre and mask width captured at the start of each gesture. In
     * touchStatus 3 the zoom uses them to keep the drip in place relative to the mask.
     */
    public PointF dripStartPoint;
    public PointF maskStartCenter;
    public float maskStartWidth;
    /**
     * MODE_DRAG after ACTION_DOWN. MODE_ZOOM after a second pointer lands with more than 10 px
     * spacing. MODE_NONE after any pointer lifts, so lifting one of two fingers stops moves until
     * a new ACTION_DOWN.
     */
    public int gestureMode;

    public DripEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dripPaint = new Paint();
        this.matrixValues = new float[9];
        this.prepared = false;
        this.imageContainer = new RectF();
        this.touchStatus = 2;
        this.maskPaint = new Paint();
        this.bgPaint = new Paint();
        this.clearPaint = new Paint();
        this.touchPoint = new Point(0, 0);
        this.maskBounds = new RectF();
        this.bgMatrix = new Matrix();
        this.maskMatrix = new Matrix();
        this.dripMatrix = new Matrix();
        this.bgMatrixStart = new Matrix();
        this.dripMatrixStart = new Matrix();
        this.maskMatrixStart = new Matrix();
        this.touchDownPoint = new PointF();
        this.pinchCenter = new PointF();
        this.pinchStartDistance = 1.0f;
        this.pinchLastDistance = 1.0f;
        this.startAngle = 0.0f;
        this.pointerCoords = null;
        this.dripRect = new RectF();
        this.bgRect = new RectF();
        this.maskRect = new RectF();
        new Rect();
        this.bgColor = -1;
        this.outerDripRect = new RectF();
        this.rotateAngle = 0.0f;
        this.maskRotateAngle = 0.0f;
        this.bgRotateAngle = 0.0f;
        this.borderPaint = new Paint();
        this.bgSelected = false;
        this.touching = false;
        this.maskCenter = new PointF();
        this.gestureMode = MODE_NONE;
        this.maskPaint.setDither(true);
        this.maskPaint.setAntiAlias(true);
        this.maskPaint.setFilterBitmap(true);

        this.bgPaint.setDither(true);
        this.bgPaint.setAntiAlias(true);
        this.bgPaint.setFilterBitmap(true);
        // DST_OVER draws only behind existing pixels, so the second drawBg in onDraw fills just
        // the transparent holes.
        this.bgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        // XOR keeps source and destination pixels where only one of them is opaque and empties
        // pixels where both are, so the drip cuts through the mask where they overlap.
        this.dripPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
        this.dripPaint.setFilterBitmap(true);
        this.dripPaint.setDither(true);
        this.dripPaint.setAntiAlias(true);

        // Clears pixels to transparent, which opens holes for the later DST_OVER passes to fill.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearPaint.setFilterBitmap(true);
        this.clearPaint.setDither(true);
        this.clearPaint.setAntiAlias(true);

        // Stroke used for every selection outline: the drip box, the mask bounds and the
        // background rect.
        this.borderPaint.setStrokeWidth(5);
        this.borderPaint.setDither(true);
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setFilterBitmap(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setColor(Color.parseColor("#0184FF"));
    }

    /**
     * Euclidean distance between pointers 0 and 1, or 0 with fewer than two pointers; for example
     * (0,0) and (30,40) give 50.
     */
    public static float spacing(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);

        float result = (float) Math.sqrt((x * x) + (y * y));
        return result;
    }

    /**
     * Returns the drip to the full container, recycles its bitmap and empties outerDripRect.
     * onDraw skips the drip while the bitmap is null, and touches are ignored in touchStatus 2.
     */
    public final void clearDrip() {
        this.dripMatrix.reset();
        this.dripRect = new RectF(this.imageContainer);
        if (null != this.dripBitmap) this.dripBitmap.recycle();
        this.dripBitmap = null;

        this.outerDripRect = new RectF();
        invalidate();
    }

    /**
     * Draws the background bitmap into bgRect, rotated about the centre of bgRect and clipped to
     * the container. onDraw calls it twice, first with maskPaint as a normal layer and then with
     * bgPaint to fill holes.
     */
    public final void drawBg(Canvas canvas, Paint paint) {
        if (null != this.bgBitmap && !this.bgBitmap.isRecycled()) {
            canvas.save();
            canvas.clipRect(this.imageContainer);
            canvas.rotate(this.bgRotateAngle, this.bgRect.centerX(), this.bgRect.centerY());
            canvas.drawBitmap(this.bgBitmap, null, this.bgRect, paint);
            canvas.restore();
        }
    }

    /**
     * Returns, in degrees, the start pointer vector's angle minus the current one's. For example,
     * start vector (100,0) at 0° and current (0,100) at 90° give -90. pointerCoords must be
     * non-null.
     */
    public final float rotationAngle(MotionEvent event) {
        double delta_x = event.getX(0) - event.getX(1);
        double delta_y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(delta_y, delta_x);

        float start_delta_x = (pointerCoords[1] - pointerCoords[0]);
        float start_delta_y = (pointerCoords[3] - pointerCoords[2]);
        float delta_degree = (float) Math.toDegrees((float) Math.atan2(start_delta_y, start_delta_x)
                - (float) Math.atan2((event.getY(1) - event.getY(0)), (event.getX(1) - event.getX(0))));

        // The remainder lies in (-360, 360); the two checks below fold it into [-180, 180].
        delta_degree %= 360;
        if (delta_degree < -180) {
            delta_degree += 360;
        }
        if (delta_degree > 180) {
            delta_degree -= 360;
        }

        return delta_degree;
    }

    /**
     * Shifts a rect into container-relative coordinates. With the container at left 20 and top 50,
     * (30,60,130,160) becomes (10,10,110,110). A new RectF is returned, so the stored rect is
     * untouched.
     */
    public final RectF toLocalRect(RectF rect) {
        return new RectF(rect.left - this.imageContainer.left, rect.top - this.imageContainer.top,
                rect.right - this.imageContainer.left, rect.bottom - this.imageContainer.top);
    }

    public Bitmap getBgBitmap() {
        return this.bgBitmap;
    }

    public int getBgColor() {
        return this.bgColor;
    }

    public Matrix getBgMatrix() {
        return this.bgMatrix;
    }

    /**
     * This getter and the rect getters below return container-relative copies, not the live
     * fields.
     */
    public RectF getBgRect() {
        return toLocalRect(this.bgRect);
    }

    public float getBgRotateAngle() {
        return this.bgRotateAngle;
    }

    public Bitmap getDripBitmap() {
        return this.dripBitmap;
    }

    public Paint getDripPaint() {
        return this.dripPaint;
    }

    public RectF getDripRect() {
        return toLocalRect(this.dripRect);
    }

    public RectF getImageContainer() {
        return this.imageContainer;
    }

    public Bitmap getInitMaskBitmap() {
        return this.initMaskBitmap;
    }

    public Bitmap getMaskBitmap() {
        return this.maskBitmap;
    }

    public PointF getMaskCenter() {
        return this.maskCenter;
    }

    public RectF getMaskRect() {
        return toLocalRect(this.maskRect);
    }

    public float getMaskRotateAngle() {
        return this.maskRotateAngle;
    }

    public RectF getOuterDripRect() {
        return toLocalRect(this.outerDripRect);
    }

    public float getParentHeight() {
        return this.parentHeight;
    }

    public float getParentWidth() {
        return this.parentWidth;
    }

    public float getRotateAngle() {
        return this.rotateAngle;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing at all is drawn, not even bgColor, until setMaskImage has accepted a bitmap.
        if (null == this.maskBitmap || this.maskBitmap.isRecycled()) return;
        canvas.save();
        canvas.clipRect(this.imageContainer);
        canvas.drawColor(this.bgColor);
        canvas.restore();

        drawBg(canvas, this.maskPaint);

        canvas.save();
        canvas.clipRect(this.imageContainer);
        // The mask is rotated about maskCenter, which gestures keep at the drip centre, so the
        // mask and drip turn around the same pivot.
        canvas.rotate(this.maskRotateAngle, this.maskCenter.x, this.maskCenter.y);
        canvas.drawBitmap(this.maskBitmap, null, this.maskRect, this.maskPaint);
        canvas.restore();

        if (null != this.outerDripRect && null != this.dripBitmap && !this.dripBitmap.isRecycled()) {
            float outerWidth = this.outerDripRect.width();
            float outerHeight = this.outerDripRect.height();
            // Re-anchors outerDripRect on every frame with its size unchanged. It is centred
            // horizontally on dripRect, and its top is 10 px above the bottom of dripRect so it
            // overlaps the drip's lower edge.
            this.outerDripRect.left = (this.dripRect.left + this.dripRect.right) / 2 - (outerWidth / 2);
            this.outerDripRect.right = this.outerDripRect.left + outerWidth;
            this.outerDripRect.top = this.dripRect.bottom - 10;
            this.outerDripRect.bottom = this.outerDripRect.top + outerHeight;

            canvas.save();
            canvas.clipRect(this.imageContainer);

            canvas.rotate(this.rotateAngle, this.dripRect.centerX(), this.dripRect.centerY());
            // This runs in the drip's rotated frame, so the three cleared rects below rotate with
            // it. The side strips leave only a band 10 px in from each side of dripRect.
            canvas.drawBitmap(this.dripBitmap, null, this.dripRect, this.dripPaint);
            // clear everything below and beside the drip image
            canvas.drawRect(this.outerDripRect, this.clearPaint);
            canvas.drawRect(this.outerDripRect.left, this.dripRect.top, this.dripRect.left + 10, this.outerDripRect.bottom, this.clearPaint);
            canvas.drawRect(this.dripRect.right - 10, this.dripRect.top, this.outerDripRect.right, this.outerDripRect.bottom, this.clearPaint);

            canvas.restore();

            // The outline is inset 10 px on each side, matching the band that survives the side
            // clears. It shows only in touchStatus 2 while touching.
            if (this.touchStatus == 2 && this.touching) {
                canvas.save();
                canvas.clipRect(this.imageContainer);
                canvas.rotate(this.rotateAngle, this.dripRect.centerX(), this.dripRect.centerY());
                canvas.drawRect(this.dripRect.left + 10, this.dripRect.top, this.dripRect.right - 10, this.dripRect.bottom, this.borderPaint);
                canvas.restore();
            }
        }

        // Second background pass: DST_OVER fills only the cleared or transparent pixels.
        drawBg(canvas, this.bgPaint);

        canvas.save();
        canvas.clipRect(this.imageContainer);
        // Anything still transparent after the background pass gets bgColor behind it.
        canvas.drawColor(this.bgColor, PorterDuff.Mode.DST_OVER);
        canvas.restore();

        if (this.touchStatus == 3 && !this.bgSelected && this.touching) {
            canvas.save();
            canvas.clipRect(this.imageContainer);
            canvas.rotate(this.maskRotateAngle, this.maskCenter.x, this.maskCenter.y);
            // Recomputed here only while a status-3 touch on the drip is active; setTouchStatus
            // computes it otherwise. When rotateAngle is within [-90, 90], the top uses the mask
            // alone and the bottom is cut at the drip bottom. Otherwise the top is raised to the
            // drip top. For example, with mask (0,0,100,100), drip top 40, bottom 80 and angle 0,
            // the bounds are (-20,-20,120,100).
            this.maskBounds.left = this.maskRect.left - 20;
            this.maskBounds.top = Math.max(this.dripRect.top, this.maskRect.top) - 20;
            if ((rotateAngle <= 0 && rotateAngle >= -90) || (rotateAngle >= 0 && rotateAngle <= 90)) {
                this.maskBounds.top = this.maskRect.top - 20;
            }
            this.maskBounds.right = this.maskRect.right + 20;
            this.maskBounds.bottom = this.maskRect.bottom + 20;
            if ((rotateAngle <= 0 && rotateAngle >= -90) || (rotateAngle >= 0 && rotateAngle <= 90)) {
                this.maskBounds.bottom = Math.min(this.maskRect.bottom, this.dripRect.bottom) + 20;
            }
            canvas.drawRect(this.maskBounds, this.borderPaint);
            canvas.restore();
        }

        // Outline of the background rect when it is the selected layer, rotated the same way it is
        // drawn.
        if (this.touchStatus == 3 && this.bgSelected && this.touching) {
            canvas.save();
            canvas.clipRect(this.imageContainer);
            canvas.rotate(this.bgRotateAngle, this.bgRect.centerX(), this.bgRect.centerY());
            canvas.drawRect(this.bgRect, this.borderPaint);
            canvas.restore();
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);

        // Ignored events return super's result. Once past these checks the method returns true, so
        // later moves of the gesture still arrive.
        if (this.touchStatus == 5) return ret;
        if (this.touchStatus == 2 && null == this.dripBitmap) return ret;
        if (!this.prepared) return ret;

        RectF rect;

        float x = event.getX();
        float y = event.getY();
        PointF pinchPoint = this.touchDownPoint;
        Matrix maskStart = this.maskMatrixStart;
        Matrix bgStart = this.bgMatrixStart;
        Matrix dripStart = this.dripMatrixStart;
        Matrix maskMatrix = this.maskMatrix;
        Matrix dripMatrix = this.dripMatrix;

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                this.touching = true;
                // Snapshot the matrices so each move can rebuild them from the gesture start.
                bgStart.set(this.bgMatrix);
                dripStart.set(dripMatrix);
                maskStart.set(maskMatrix);
                pinchPoint.set(event.getX(), event.getY());
                this.gestureMode = MODE_DRAG;
                this.pointerCoords = null;
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();
                this.touchPoint.set((int) x, (int) y);
                // Selecting the background is possible only in touchStatus 3 with a background
                // bitmap. A touch outside maskBounds selects the background; a touch inside keeps
                // the drip and mask.
                if (this.touchStatus == 3 && null != this.bgBitmap) {
                    rect = this.maskBounds;

                    // map the touch point into the unrotated frame of the mask bounds
                    RectUtil.rotatePoint(this.touchPoint, this.maskCenter.x, this.maskCenter.y, -this.maskRotateAngle);
                    this.bgSelected = !rect.contains((float) this.touchPoint.x, (float) this.touchPoint.y);
                } else {
                    this.bgSelected = false;
                }

                // Start geometry, also refreshed on ACTION_POINTER_DOWN, that the status-3 zoom
                // uses to re-anchor the drip.
                this.dripStartPoint = new PointF(this.dripRect.left, this.dripRect.top);
                this.maskStartCenter = new PointF(this.maskRect.centerX(), this.maskRect.centerY());
                this.maskStartWidth = this.maskRect.width();

                invalidate(); break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                this.gestureMode = MODE_NONE;
                this.pointerCoords = null;
                this.touching = false;
                // touching is now false, so a redraw drops the outlines. Posting it one second
                // later keeps the outline visible briefly after release.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        DripEffectView.this.invalidate();
                    }
                }, 1000L);
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.gestureMode == MODE_DRAG) {
                    float dx, dy;
                    // Matrices use the absolute offset from the down point applied to the
                    // snapshot. Rects move by the step since the last event (lastTouchX/Y), so
                    // both approaches reach the same position.
                    dx = event.getX() - pinchPoint.x;
                    dy = event.getY() - pinchPoint.y;
                    if (this.bgSelected) {
                        this.bgMatrix.set(bgStart);
                        this.bgMatrix.postTranslate(dx, dy);
                        this.bgRect.offset(event.getX() - this.lastTouchX, event.getY() - this.lastTouchY);
                    } else {
                        dripMatrix.set(dripStart);
                        dripMatrix.postTranslate(dx, dy);

                        this.outerDripRect.offset(event.getX() - this.lastTouchX, event.getY() - this.lastTouchY);
                        this.dripRect.offset(event.getX() - this.lastTouchX, event.getY() - this.lastTouchY);
                        if (this.touchStatus == 3) {
                            maskMatrix.set(maskStart);
                            this.maskRect.offset(event.getX() - this.lastTouchX, event.getY() - this.lastTouchY);
                            maskMatrix.postTranslate(dx, dy);
                            // The mask pivot follows the drip centre rather than the mask centre,
                            // so later rotations turn both layers around one point.
                            this.maskCenter.set(this.dripRect.centerX(), this.dripRect.centerY());
                        }
                    }

                    this.lastTouchX = event.getX();
                    this.lastTouchY = event.getY();
                } else if (this.gestureMode == MODE_ZOOM) {
                    float newDist = spacing(event);
                    // Spacing of 10 px or less is skipped, which keeps fingers that are too close
                    // from producing wild scale ratios.
                    if (newDist > 10.0f) {
                        if (this.bgSelected) {
                            this.bgMatrix.set(bgStart);
                            // The matrix scale is absolute (newDist / start) while the rect scale
                            // is a step (newDist / last). For example, with start 100, last 120
                            // and new 150, the matrix scales 1.5 and the rect 1.25.
                            float scale4 = newDist / this.pinchStartDistance;
                            RectUtil.scaleRect(this.bgRect, newDist / this.pinchLastDistance);
                            this.bgMatrix.postScale(scale4, scale4, this.bgRect.centerX(), this.bgRect.centerY());
                        } else {
                            if (this.touchStatus == 3) {
                                maskMatrix.set(maskStart);
                                dripMatrix.set(dripStart);
                                float scale5 = newDist / this.pinchStartDistance;
                                RectUtil.scaleRect(this.maskRect, newDist / this.pinchLastDistance);
                                RectUtil.scaleRect(this.dripRect, newDist / this.pinchLastDistance);
                                RectUtil.scaleRect(this.outerDripRect, newDist / this.pinchLastDistance);
                                dripMatrix.postScale(scale5, scale5, this.dripRect.centerX(), this.dripRect.centerY());
                                maskMatrix.postScale(scale5, scale5, this.dripRect.centerX(), this.dripRect.centerY());
                                this.maskCenter.set(this.dripRect.centerX(), this.dripRect.centerY());
                                // Moves the drip's top-left to its start point scaled about the
                                // mask's start centre by the mask's growth: centre + (start -
                                // centre) * ratio. For example, start (50,100), centre (150,150)
                                // and ratio 2 give (-50,50). This keeps the drip at the same spot
                                // relative to the mask.
                                float ratio = this.maskRect.width() / this.maskStartWidth;
                                float offsetX = (this.dripStartPoint.x * ratio) - (this.maskStartCenter.x * (ratio - 1.0f));
                                float offsetY = (this.dripStartPoint.y * ratio) - (this.maskStartCenter.y * (ratio - 1.0f));
                                PointF newP = new PointF(offsetX, offsetY);
                                this.dripRect.offset(newP.x - this.dripRect.left, newP.y - this.dripRect.top);
                            } else {
                                dripMatrix.set(dripStart);
                                float scale6 = newDist / this.pinchStartDistance;
                                dripMatrix.postScale(scale6, scale6, this.dripRect.centerX(), this.dripRect.centerY());

                                RectUtil.scaleRect(this.outerDripRect, newDist / this.pinchLastDistance);
                                RectUtil.scaleRect(this.dripRect, newDist / this.pinchLastDistance);
                            }
                        }

                        this.pinchLastDistance = newDist;
                    }
                    if (newDist > 10.0f && null != this.pointerCoords && event.getPointerCount() == 2) {
                        // startAngle is taken right after pointerCoords is set, so it is near
                        // zero, and degrees is the turn since the second finger went down. It runs
                        // only when spacing is above 10, just after the matrices were reset to
                        // their start copies, so this rotation is absolute.
                        float degrees = rotationAngle(event) - this.startAngle;
                        if (this.bgSelected) {
                            this.bgMatrix.postRotate(degrees, this.bgRect.centerX(), this.bgRect.centerY());
                            this.bgMatrix.getValues(this.matrixValues);
                            // atan2(MSKEW_X, MSCALE_X) converted from radians to degrees is the
                            // negation of the matrix's rotation. It is stored as the angle that
                            // onDraw passes to canvas.rotate.
                            this.bgRotateAngle = (float) ((float) Math.atan2((double) this.matrixValues[1], (double) this.matrixValues[0]) * 57.29577951308232d);
                        } else if (this.touchStatus == 3) {
                            maskMatrix.postRotate(degrees, this.dripRect.centerX(), this.dripRect.centerY());
                            dripMatrix.postRotate(degrees, this.dripRect.centerX(), this.dripRect.centerY());
                            dripMatrix.getValues(this.matrixValues);
                            this.rotateAngle = (float) ((float) Math.atan2((double) this.matrixValues[1], (double) this.matrixValues[0]) * 57.29577951308232d);

                            maskMatrix.getValues(this.matrixValues);
                            this.maskRotateAngle = (float) ((float) Math.atan2((double) this.matrixValues[1], (double) this.matrixValues[0]) * 57.29577951308232d);
                            this.maskCenter.set(this.dripRect.centerX(), this.dripRect.centerY());
                        } else {
                            dripMatrix.postRotate(degrees, this.dripRect.centerX(), this.dripRect.centerY());
                            dripMatrix.getValues(this.matrixValues);
                            this.rotateAngle = (float) ((float) Math.atan2((double) this.matrixValues[1], (double) this.matrixValues[0]) * 57.29577951308232d);
                        }
                    }
                }

                invalidate(); break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float newDist2 = spacing(event);
                this.pinchStartDistance = newDist2;
                this.pinchLastDistance = newDist2;
                // Zoom mode and new snapshots only when the two fingers are more than 10 px apart.
                // Otherwise the mode stays as it was.
                if (newDist2 > 10.0f) {
                    bgStart.set(this.bgMatrix);
                    dripStart.set(dripMatrix);
                    maskStart.set(maskMatrix);
                    this.pinchCenter.set((event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
                    this.gestureMode = MODE_ZOOM;
                }
                // Recorded on every pointer-down, so a third finger restarts the rotation baseline
                // from pointers 0 and 1.
                this.pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                // The current vector equals the stored one here, so this is about zero and is the
                // baseline for later moves.
                this.startAngle = rotationAngle(event);

                rect = this.dripRect;
                this.dripStartPoint = new PointF(rect.left, rect.top);
                rect = this.maskRect;
                this.maskStartCenter = new PointF(rect.centerX(), rect.centerY());
                this.maskStartWidth = rect.width(); break;


        }
        return true;

    }

    public void setBgBitmap(Bitmap bitmap) {
        if (null != this.bgBitmap && this.bgBitmap != bitmap) this.bgBitmap.recycle();
        RectF rect = this.imageContainer;
        // Scales the bitmap to cover the container on both axes and crops the overflow. For
        // example, container 1000x500 and bitmap 200x200 give max(2.5, 5) = 5, so the bitmap
        // becomes 1000x1000. The previous bitmap is recycled unless it is the same object, and a
        // null bitmap is dereferenced here.
        float scale = Math.max(rect.height() / ((float) bitmap.getHeight()), rect.width() / ((float) bitmap.getWidth()));
        float bgHeight = ((float) bitmap.getHeight()) * scale;
        float bgWidth = ((float) bitmap.getWidth()) * scale;
        // Centred on the view's measured size, not on imageContainer, so the result depends on
        // measurement having happened.
        float bgLeft = (((float) getMeasuredWidth()) / 2.0f) - (bgWidth / 2.0f);
        float bgTop = (((float) getMeasuredHeight()) / 2.0f) - (bgHeight / 2.0f);
        this.bgBitmap = bitmap;
        this.bgMatrix = new Matrix();
        this.bgRect = new RectF(bgLeft, bgTop, bgLeft + bgWidth, bgTop + bgHeight);
        // The matrix mirrors bgRect: translate to the top-left, then scale about that corner.
        this.bgMatrix.postTranslate(bgLeft, bgTop);
        this.bgMatrix.postScale(scale, scale, bgLeft, bgTop);

        invalidate();
    }

    public void setDripBitmap(Bitmap bitmap) {
        if (null != this.dripBitmap && this.dripBitmap != bitmap) this.dripBitmap.recycle();
        this.dripBitmap = bitmap;
        RectF rect = this.imageContainer;
        // The drip is scaled to the container width, keeping its aspect ratio for the height.
        float scale = rect.width() / ((float) bitmap.getWidth());
        float bgHeight = ((float) bitmap.getHeight()) * scale;
        this.touching = true;
        // Without a mask, top is a third of the container height; with one, it is the mask's
        // vertical centre. Either way, the drip's top is placed at container bottom minus this
        // value.
        float top = rect.height() / 3;
        if (null != this.maskBitmap) {
            top = this.maskRect.bottom - (this.maskRect.height() / 2);
        }
        // A rect 12 container-widths wide and 8 heights tall. It is shifted by the container left,
        // and its top moves to container bottom minus top. onDraw later re-anchors it under
        // dripRect.
        this.outerDripRect = new RectF(-(rect.width() * 6), -(rect.height() * 4), rect.width() * 6, rect.height() * 4);
        this.outerDripRect.offset(rect.left, (rect.bottom - top) - this.outerDripRect.top);
        // For example, container (0,0,900,1200) with no mask gives top 400, so dripRect is (0,
        // 800, 900, 800 + scaled height).
        this.dripRect = new RectF(rect.left, this.outerDripRect.top, rect.right, this.outerDripRect.top + bgHeight);

        invalidate();
    }

    public void setDripColor(String hex) {
        // The color fills the container behind everything and any holes left after drawing.
        // Color.parseColor throws IllegalArgumentException on an unparsable string.
        this.bgColor = Color.parseColor(hex);
        invalidate();
    }

    public void setMaskImage(Bitmap bitmap) {
        this.parentWidth = (float) getMeasuredWidth();
        this.parentHeight = (float) getMeasuredHeight();
        // Ignored, apart from updating parentWidth and parentHeight, until the view is measured
        // and the bitmap is usable, so it must be called after layout.
        if (bitmap != null && !bitmap.isRecycled() && this.parentHeight > 0.0f && this.parentWidth > 0.0f) {
            this.initMaskBitmap = bitmap;
            this.maskBitmap = bitmap;

            this.maskRect = new RectF(this.imageContainer);
            // The drip is reset to the container only when it has no height yet, which keeps a
            // drip position that already exists.
            if (this.dripRect.height() == 0.0f) {
                this.dripRect = new RectF(this.imageContainer);
            }

            invalidate();
        }
    }

    public void setPreparedImage(boolean imgPrepared) {
        // Must be set true before any touch takes effect.
        this.prepared = imgPrepared;
    }

    public void setTouchStatus(int status) {
        this.touchStatus = status;
        // Precomputes maskBounds so the first ACTION_DOWN in status 3 has a valid hit-test area.
        // This uses the same rules as onDraw.
        if (this.touchStatus == 3) {
            this.maskBounds.left = this.maskRect.left - 20;
            this.maskBounds.top = Math.max(this.dripRect.top, this.maskRect.top) - 20;
            if ((rotateAngle <= 0 && rotateAngle >= -90) || (rotateAngle >= 0 && rotateAngle <= 90)) {
                this.maskBounds.top = this.maskRect.top - 20;
            }
            this.maskBounds.right = this.maskRect.right + 20;
            this.maskBounds.bottom = this.maskRect.bottom + 20;
            if ((rotateAngle <= 0 && rotateAngle >= -90) || (rotateAngle >= 0 && rotateAngle <= 90)) {
                this.maskBounds.bottom = Math.min(this.maskRect.bottom, this.dripRect.bottom) + 20;
            }
        }
    }
}
