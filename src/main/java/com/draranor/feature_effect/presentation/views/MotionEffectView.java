/*
 * Draws a motion trail: the mask bitmap is stretched over parentRect at full opacity, with offset
 * copies behind it at falling alpha. Offsets come from positionList, where entry 0 is the solid
 * copy's place and is never offset or moved. Copies are drawn from the last entry to the first, so
 * nearer copies cover farther ones. Dragging spreads the copies along the drag, each in proportion
 * to its index. setMaskImage supplies the bitmap only after the view is measured, and onDraw draws
 * nothing until then.
 */
package com.draranor.feature_effect.presentation.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MotionEffectView extends View {
    public float lastTouchY;
    public float lastTouchX;
    /**
     * Copy offsets from the parentRect origin, starting at (100·i, 0); only entries 1 and up are
     * drawn as trail copies and moved by drags.
     */
    public ArrayList<PointF> positionList;

    public Bitmap maskBitmap;
    public float parentWidth;
    public final Paint paint;
    /**
     * Alpha values read from the end backwards, so with five positions, copies 4, 3, 2 and 1 get
     * 40, 70, 110 and 150.
     */
    public final int[] opacityList;
    /**
     * Splits each drag step; entry i moves i times the step divided by this value.
     */
    public int dragDivisor;
    /**
     * Set on each move to the last entry's new position, which is the farthest copy.
     */
    public float lastPointX;
    public float lastPointY;
    /**
     * Copies drawn at one alpha before stepping to the next larger value.
     */
    public int layersPerStep;
    public final Matrix drawMatrix;
    /**
     * Drawing is clipped to this rect and the bitmap is stretched to its size; the size getters
     * report it.
     */
    public final RectF parentRect;

    public MotionEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint();
        this.opacityList = new int[]{200, 150, 110, 70, 40};
        this.dragDivisor = 4;
        this.lastPointX =500f;
        this.lastPointY =0f;
        this.layersPerStep = 1;
        drawMatrix = new Matrix();
        parentRect = new RectF();
        (this.positionList = new ArrayList<>()).add(new PointF(0.0f, 0.0f));
        this.positionList.add(new PointF(100.0f, 0.0f));
        this.positionList.add(new PointF(200.0f, 0.0f));
        this.positionList.add(new PointF(300.0f, 0.0f));
        this.positionList.add(new PointF(400.0f, 0.0f));
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
    }


    private void setShowOriginal(boolean show) {
        invalidate();
    }

    public int[] getOpacityList() {
        return this.opacityList;
    }

    public float getParentHeight() {
        return this.parentRect.height();
    }

    public float getParentWidth() {
        return this.parentRect.width();
    }

    public List<PointF> getPositionList() {
        return this.positionList;
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.clipRect(this.parentRect);

        if (this.maskBitmap == null || this.maskBitmap.isRecycled()) {
            canvas.restore();
            return;
        }

        // Starts from the faintest alpha, because the farthest copy is drawn first.
        int opacityListIndex = this.opacityList.length - 1;
        int processedLayersCount = 0;
        for (int index = this.positionList.size() - 1; index > 0; index--) {
            this.paint.setAlpha(this.opacityList[opacityListIndex]);

            this.drawMatrix.reset();
            this.drawMatrix.postScale(this.parentRect.width() / ((float) this.maskBitmap.getWidth()), this.parentRect.height() / ((float) this.maskBitmap.getHeight()));
            this.drawMatrix.postTranslate(this.parentRect.left + this.positionList.get(index).x, this.parentRect.top + this.positionList.get(index).y);
            canvas.drawBitmap(this.maskBitmap, this.drawMatrix, this.paint);
            processedLayersCount++;
            // Steps the alpha index after each group of layersPerStep copies, clamped at 0, so
            // extra copies reuse the strongest alpha instead of going out of bounds.
            if (processedLayersCount >= this.layersPerStep) {
                opacityListIndex--;
                opacityListIndex = Math.max(0, opacityListIndex);
                processedLayersCount = 0;
            }
        }
        // The copy at the origin is drawn last at full opacity, on top of the trail.
        this.paint.setAlpha(255);
        this.drawMatrix.reset();
        this.drawMatrix.postScale(this.parentRect.width() / ((float) this.maskBitmap.getWidth()), this.parentRect.height() / ((float) this.maskBitmap.getHeight()));
        this.drawMatrix.postTranslate(this.parentRect.left, this.parentRect.top);
        canvas.drawBitmap(this.maskBitmap, this.drawMatrix, this.paint);
        canvas.restore();
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean ret = super.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();

        int maskedAction = event.getAction() & MotionEvent.ACTION_MASK;
        // Only DOWN and MOVE are handled; other actions return super's result.
        if (maskedAction != MotionEvent.ACTION_DOWN) {

            if (maskedAction != MotionEvent.ACTION_MOVE) {
                return ret;
            }
            float dragDiffX = x - this.lastTouchX;
            float dragDiffY = y - this.lastTouchY;

            // For example, a 40 px drag right with divisor 4 gives a step of 10, so entries 1 to 4
            // move 10, 20, 30 and 40 px and the trail stretches along the drag.
            float dragPointGapX = dragDiffX / this.dragDivisor;
            float dragPointGapY = dragDiffY / this.dragDivisor;
            for (int index = 1; index < this.positionList.size(); index++) {
                float curPointX = index * dragPointGapX + this.positionList.get(index).x;
                float curPointY = index * dragPointGapY + this.positionList.get(index).y;
                lastPointX = curPointX;
                lastPointY = curPointY;
                this.positionList.set(index, new PointF(curPointX, curPointY));
            }
            this.lastTouchX = x;
            this.lastTouchY = y;
            invalidate();

        } else {
            // Records the start point so the first move measures its delta from here; returning
            // true keeps later moves coming.
            this.lastTouchX = x;
            this.lastTouchY = y;
            return true;
        }
        return true;

    }

    public void setMaskImage(Bitmap bitmap) {
        // parentWidth is kept in a field but the height is local, and the bitmap is accepted only
        // once both measured sizes are positive.
        this.parentWidth =getMeasuredWidth();
        float parentHeight =getMeasuredHeight();
        if (null != bitmap && parentHeight > 0.0f && this.parentWidth > 0.0f) {
            this.maskBitmap = bitmap;
            invalidate();
        }
    }

}
