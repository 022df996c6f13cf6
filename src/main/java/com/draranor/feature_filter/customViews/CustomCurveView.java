/*
 * Draws an editable curve on a grid and lets the user add and drag points on it. The points are
 * kept sorted by x, and updateCurve draws a smooth path through them as cubic Bezier segments
 * whose control points come from computeControlPoints, run once for the x values and once for the
 * y values. On touch-down the nearest point within 64px is lifted out of the list, or a new point
 * is started. Each move adds the shared cursor point, rebuilds the path and removes it again;
 * touch-up commits a copy of the cursor position, and cancel puts the lifted point back.
 * setCurveData must be called first to supply the points and the colour, and the listener gets the
 * list after each rebuild.
 */
package com.draranor.feature_filter.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

public class CustomCurveView extends View {

    public final Paint curvePaint, pointPaint, gridPaint;
    public final Paint centerPaint;
    /**
     * The dragged point's live position, reused as the guide circle drawn whenever guideHidden is
     * false.
     */
    public final PointF cursor;
    public final ArrayList<Float> xValues;
    public final ArrayList<Float> yValues;
    /**
     * One 64px-wide, full-height strip per point, rebuilt in point order by sortPoints.
     */
    public final ArrayList<RectF> hitRects;
    public ArrayList<PointF> points = new ArrayList<>();
    /**
     * For segment i, .x holds the first control point's x and .y holds the second control point's
     * x; controlPointsY packs the y coordinates the same way.
     */
    public ArrayList<PointF> controlPointsX = new ArrayList<>();
    public ArrayList<PointF> controlPointsY = new ArrayList<>();
    public RectF activeRect;
    public Path curvePath;
    public float viewWidth, viewHeight;
    /**
     * 1 while a drag is in progress, 0 otherwise; ACTION_MOVE does nothing unless it is 1.
     */
    public int dragState;
    public float touchX, touchY;
    /**
     * -1 when the first point was grabbed and 1 when the last was; either value pins the dragged x
     * to that side's 16px margin.
     */
    public int hitEdge;
    /**
     * The x positions of the nearest remaining points on each side of the touch, used to keep a
     * dragged point from crossing its neighbours.
     */
    public float leftBound, rightBound;
    public boolean guideHidden;
    public CurveChangeListener listener;
    /**
     * The point removed on touch-down, kept so that ACTION_CANCEL can restore it.
     */
    private PointF liftedPoint;

    public CustomCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        xValues = new ArrayList<>();
        yValues = new ArrayList<>();
        hitRects = new ArrayList<>();
        cursor = new PointF();
        activeRect = new RectF();
        curvePaint = new Paint();
        gridPaint = new Paint();
        pointPaint = new Paint();
        centerPaint = new Paint();
        curvePath = new Path();

        // Without attributes the paints keep their defaults and the early return skips all
        // styling.
        if (attrs == null) return;

        dragState = 0;
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(4.0f);

        centerPaint.setColor(Color.BLACK);
        centerPaint.setStyle(Paint.Style.FILL);

        pointPaint.setStyle(Paint.Style.FILL);

        gridPaint.setColor(Color.GRAY);
        gridPaint.setAlpha(100);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStrokeWidth(2.0f);
    }

    /**
     * Squared distance without the root, which is enough for comparing distances.
     */
    public static double squaredDistance(Float x1, Float y1, Float x2, Float y2) {
        return ((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
    }

    /**
     * For n+1 knot values it returns n PointF pairs (first, second control value) by solving, with
     * forward elimination and back substitution, the rows 2c0+c1=v0+2v1,
     * c(i-1)+4ci+c(i+1)=4vi+2v(i+1) and 2c(n-2)+7c(n-1)=8v(n-1)+vn. For example, values 0, 30, 60
     * give first controls 10 and 40 and second controls 20 and 50, so an evenly spaced line stays
     * straight. Fewer than two values, or a non-Float element, throws inside the try and returns
     * null.
     */
    public static ArrayList computeControlPoints(ArrayList values) {
        // Solves the tridiagonal system for the Bezier control points of a cubic spline
        try {
            int num = values.size() - 1;
            float[] x = new float[num];
            float[] y = new float[num];
            float[] a = new float[num];
            float[] b = new float[num];
            float[] c = new float[num];
            float[] r = new float[num];

            a[0] = 0;
            b[0] = 2;
            c[0] = 1;
            r[0] = ((float) values.get(0)) + 2 * ((float) values.get(1));

            for (int i = 1; i < num - 1; i++) {
                a[i] = 1;
                b[i] = 4;
                c[i] = 1;
                r[i] = 4 * ((float) values.get(i)) + 2 * ((float) values.get(i + 1));
            }

            // With only two values, num is 1, so this last row overwrites row 0 and the result is
            // c0=(8v0+v1)/7.
            a[num - 1] = 2;
            b[num - 1] = 7;
            c[num - 1] = 0;
            r[num - 1] = 8 * ((float) values.get(num - 1)) + ((float) values.get(num));

            // Each sub-diagonal entry is eliminated using the row above; m is that row's
            // multiplier.
            for (int i = 1; i < num; i++) {
                float m = a[i] / b[i - 1];
                b[i] -= m * c[i - 1];
                r[i] -= m * r[i - 1];
            }

            x[num - 1] = r[num - 1] / b[num - 1];
            for (int i = num - 2; i >= 0; --i) {
                x[i] = (r[i] - c[i] * x[i + 1]) / b[i];
            }

            for (int i = 0; i < num - 1; i++) {
                // The second control point of each segment mirrors the next segment's first
                // control point about the shared knot, which keeps the slope continuous across the
                // join.
                y[i] = 2 * ((float) values.get(i + 1)) - x[i + 1];
            }

            // The last segment has no next segment, so its second control point is taken midway
            // between the end knot and its first control point.
            y[num - 1] = (float) (0.5 * (((float) values.get(num)) + x[num - 1]));

            ArrayList<PointF> controlPoints = new ArrayList<>();
            for (int i = 0; i < num; i++) {
                controlPoints.add(new PointF(x[i], y[i]));
            }

            return controlPoints;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Rebuilds curvePath from the current points, notifies the listener and redraws; it is called
     * on every drag move, so it runs once per touch event while a point is dragged.
     */
    public final void updateCurve() {
        curvePath = new Path(); // flush the path
        sortPoints(); // sort the points according to x values
        xValues.clear();
        yValues.clear();

        for (int i = 0; i < points.size(); i++) {
            xValues.add(points.get(i).x);
            yValues.add(points.get(i).y);
        }

        Log.d("TAG", "initCurveView: " + xValues.size());
        controlPointsX = computeControlPoints(xValues);
        controlPointsY = computeControlPoints(yValues);
        // With fewer than two points the path stays empty, and neither the listener nor invalidate
        // is called.
        if (controlPointsX == null || controlPointsY == null) return; // computeControlPoints failed
        curvePath.moveTo(points.get(0).x, points.get(0).y);
        if (points.size() == 2) {
            curvePath.lineTo(points.get(1).x, points.get(1).y);
        } else {
            for (int i = 1; i < points.size(); i++) {
                // The packed pairs are unpacked here: .x gives the first control point and .y
                // gives the second control point of segment i-1.
                float x1 = controlPointsX.get(i - 1).x;
                float y1 = controlPointsY.get(i - 1).x;
                float x2 = controlPointsX.get(i - 1).y;
                float y2 = controlPointsY.get(i - 1).y;

                // Control points are clamped to about 16px inside each edge, so the overshoot
                // between points stays within the grid frame.
                if (x1 > getCurveMeasuredWidth() - 15) {
                    x1 = getCurveMeasuredWidth() - 16;
                }

                if (x1 < 16) {
                    x1 = 16;
                }

                if (x2 > getCurveMeasuredWidth() - 15) {
                    x2 = getCurveMeasuredWidth() - 16;
                }
                if (x2 < 16) {
                    x2 = 16;
                }

                if (y1 > getCurveMeasuredHeight() - 16) {
                    y1 = getCurveMeasuredHeight() - 16;
                }

                if (y1 < 16) {
                    y1 = 16;
                }

                if (y2 > getCurveMeasuredHeight() - 16) {
                    y2 = getCurveMeasuredHeight() - 16;
                }
                if (y2 < 16) {
                    y2 = 16;
                }


                curvePath.cubicTo(x1, y1, x2, y2, points.get(i).x, points.get(i).y);
            }
        }

        // The listener gets the live list itself; during a drag that list still contains the
        // cursor point.
        if (listener != null && points != null && points.size() != 0) {
            listener.onCurveChanged(points);
        }

        invalidate();
    }

    /**
     * The strip is 64px wide, e.g. x=100 gives left 68 and right 132, and spans the full measured
     * height.
     */
    public final RectF createHitRect(float x) {
        return new RectF(x - 32, 0, x + 32, getCurveMeasuredHeight());
    }

    /**
     * The list passed in is kept, not copied, so sortPoints later dedupes and reorders the
     * caller's list in place.
     */
    public final void setCurveData(int strokeColor, ArrayList points) {
        this.points = points;
        hitRects.clear();
        for (PointF p : (ArrayList<PointF>) points) {
            float x = p.x;
            hitRects.add(createHitRect(x));
        }

        guideHidden = true;
        // Measured sizes are 0 before layout, so a call before measuring puts the cursor at (0,0).
        cursor.set(getCurveMeasuredWidth() / 2f, getCurveMeasuredHeight() / 2f);
        activeRect = createHitRect(cursor.x);

        updateCurve();
        curvePaint.setColor(strokeColor);
        pointPaint.setColor(strokeColor);
    }

    /**
     * Keeps points ordered by x, then y, which computeControlPoints and the bound search in
     * onTouchEvent rely on.
     */
    public final void sortPoints() {
        // Removes duplicates and then sorts the rest.
        HashSet<PointF> set = new HashSet<>(points);
        // Duplicates are judged by PointF equality; the set's iteration order is arbitrary, and
        // the sort below restores a fixed order.
        points.clear();
        for (PointF p : set) {
            points.add(p);
        }

        // order by x, then by y
        int n = points.size();
        for (int i = 0; i < n; i++) {
            for (int j = i + 1; j < n; j++) {
                // An exchange sort that is quadratic in the point count, which is small here.
                if (points.get(i).x > points.get(j).x) {
                    Collections.swap(points, i, j);
                } else if (points.get(i).x == points.get(j).x && points.get(i).y > points.get(j).y) {
                    Collections.swap(points, i, j);
                }
            }
        }

        // updating the hitRects to match the newly sorted points
        hitRects.clear();
        for (int i = 0; i < n; i++) {
            float x = points.get(i).x;
            float y = points.get(i).y;
            hitRects.add(createHitRect(x));
        }
    }

    public float getCurveMeasuredHeight() {
        return getMeasuredHeight();
    }

    public float getCurveMeasuredWidth() {
        return getMeasuredWidth();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The frame and grid sit 16px inside the view, the same margin the clamps use.
        canvas.drawRect(16, 16,
                getCurveMeasuredWidth() - gridPaint.getStrokeWidth() - 16, getCurveMeasuredHeight() - gridPaint.getStrokeWidth() - 16, gridPaint);

        // Draw curve
        canvas.drawPath(curvePath, curvePaint);

        //Drawing grid
        viewWidth = getCurveMeasuredWidth();
        viewHeight = getCurveMeasuredHeight();
        // Grid lines are drawn at a quarter, a half and three quarters of each dimension.
        float div = 0.25f;
        canvas.drawLine(16, viewHeight * div,
                viewWidth - 16, viewHeight * div, gridPaint);
        canvas.drawLine(16, viewHeight * 0.5f,
                viewWidth - 16, viewHeight * 0.5f, gridPaint);

        canvas.drawLine(16, viewHeight * (1 - div),
                viewWidth - 16, viewHeight * (1 - div), gridPaint);

        canvas.drawLine(viewWidth * div, 16,
                viewWidth * div, viewHeight - 16, gridPaint);

        canvas.drawLine(viewWidth * 0.5f, 16,
                viewWidth * 0.5f, viewHeight - 16, gridPaint);


        canvas.drawLine(viewWidth * (1 - div), 16,
                viewWidth * (1 - div), viewHeight - 16, gridPaint);


        // Draw control points

        for (PointF p : points) {
            canvas.drawCircle(p.x, p.y, 16, pointPaint);
        }

        if (!guideHidden) {
            // The 16px circle in the stroke colour, overdrawn by a black 14px circle, leaves a 2px
            // ring as the drag guide.
            canvas.drawCircle(cursor.x, cursor.y, 16, pointPaint);
            canvas.drawCircle(cursor.x, cursor.y, 14, centerPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {

        // Any touch makes the guide visible; only setCurveData hides it again.
        guideHidden = false;

        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                leftBound = 16;                    // bound by edge of screen
                rightBound = getCurveMeasuredWidth() - 16;  // bound by edge of screen
                hitEdge = 0;

                int selectedPointIndex = -1;
                // A sentinel larger than any on-screen squared distance, so the first candidate
                // always wins.
                double temp = 100000000;

                // Only points within 64px horizontally qualify, and among those the nearest by
                // straight-line distance is chosen.
                for (int i = 0; i < points.size(); i++) {
                    if (Math.abs(points.get(i).x - e.getX()) <= 64
                            && squaredDistance(points.get(i).x, points.get(i).y, e.getX(), e.getY()) < temp) {

                        selectedPointIndex = i;
                        temp = squaredDistance(points.get(i).x, points.get(i).y, e.getX(), e.getY());
                    }
                }
                // With one point, index 0 is also the last index, so hitEdge ends as 1; with an
                // empty list, -1 equals size-1, so hitEdge is also 1.
                if (selectedPointIndex == 0) {
                    hitEdge = -1;
                }

                if (selectedPointIndex == points.size() - 1) {
                    hitEdge = 1;
                }

                if (selectedPointIndex != -1) {
                    Float x1 = points.get(selectedPointIndex).x;
                    Float y1 = points.get(selectedPointIndex).y;
                    Float radius = 64f;
                    Float x2 = e.getX();
                    Float y2 = e.getY();
                    // A point that is close horizontally but more than 64px away in distance is
                    // not lifted, dragState stays 0, and the moves that follow are ignored.
                    if ((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1) <= radius * radius) {
                        dragState = 1;
                        touchX = x1;
                        touchY = y1;
                        liftedPoint = points.remove(selectedPointIndex);
                    }
                } else {
                    // A touch away from every point starts a new point at the touch position.
                    dragState = 1;
                    touchX = e.getX();
                    touchY = e.getY();
                    liftedPoint = null;
                }
                // The bounds are taken after the grabbed point is removed. Example: with points at
                // x 16, 200 and 400, touching near 200 lifts it, the bounds become 16 and 400, and
                // moves are then clamped to x 80 through 336.
                for (int i = 0; i < points.size(); i++) {
                    if (points.get(i).x <= e.getX()) {
                        leftBound = Math.max(leftBound, points.get(i).x);
                    }
                    if (points.get(i).x >= e.getX()) {
                        rightBound = Math.min(rightBound, points.get(i).x);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:

                Log.d("TAG", "onTouchEvent: " + (double) e.getX() + " " + (double) e.getY());

                if (dragState == 1) {
                    touchX = e.getX();
                    touchY = e.getY();
                    touchY = Math.max(touchY, 16);
                    touchY = Math.min(touchY, getCurveMeasuredHeight() - 16);
                    // When the neighbours are less than 128px apart, the max below wins and x
                    // settles at leftBound+64.
                    touchX = Math.min(touchX, rightBound - 64);
                    touchX = Math.max(touchX, leftBound + 64);
                    if (hitEdge == -1) touchX = 16;
                    if (hitEdge == 1) touchX = getCurveMeasuredWidth() - 16;
                    cursor.set(touchX, touchY);
                    activeRect = createHitRect(touchX);

                    // The cursor is added only long enough to rebuild the path, so between events
                    // the list holds only committed points.
                    points.add(cursor);
                    hitRects.add(activeRect);
                    updateCurve();

                    points.remove(cursor);
                    hitRects.remove(activeRect);
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:
                if (dragState == 1) {
                    // A new PointF is committed rather than the cursor, because the cursor object
                    // is reused for the next drag; sortPoints then rebuilds hitRects, replacing
                    // the rect added here.
                    points.add(new PointF(touchX, touchY));
                    hitRects.add(createHitRect(touchX));
                    sortPoints();
                }
                dragState = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragState == 1) {
                    // A cancelled drag restores the lifted point unmoved and redraws without the
                    // preview.
                    if (liftedPoint != null) {
                        points.add(liftedPoint);
                        hitRects.add(createHitRect(liftedPoint.x));
                    }
                    updateCurve();
                }
                dragState = 0;
                break;
            default:
                break;
        }
        // Returning true claims the gesture, so the view keeps receiving its move, up and cancel
        // events.
        return true;
    }

    public void setCallBack(CurveChangeListener listener) {
        this.listener = listener;
    }

    public interface CurveChangeListener {
        void onCurveChanged(ArrayList<PointF> points);
    }
}
