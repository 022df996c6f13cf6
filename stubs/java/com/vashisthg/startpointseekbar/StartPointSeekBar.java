/*
 * Stand-in for com.vashisthg.startpointseekbar.StartPointSeekBar (a JitPack/JCenter library; no registry
 * reachable here serves it). The app's text screen uses it for the curve of the text: setProgress
 * (with a Float or a Double) and setOnSeekBarChangeListener. The range is -100 to 100; the fill
 * runs from the start point 0 to the thumb, to either side.
 */
package com.vashisthg.startpointseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/** A slider around a start point: values run from a negative minimum to a positive maximum. */
public class StartPointSeekBar extends View {
    /** Told when the value changes, from a drag or from setProgress. */
    public interface OnSeekBarChangeListener {
        void onValueChange(StartPointSeekBar bar, double value);
    }

    private final double minValue = -100d;
    private final double maxValue = 100d;
    private double value;
    private OnSeekBarChangeListener listener;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public StartPointSeekBar(Context context) {
        this(context, null);
    }

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.rgb(0xD7, 0xD7, 0xD7));
        fillPaint.setColor(Color.rgb(0x4B, 0xD9, 0x62));
        thumbPaint.setColor(Color.WHITE);
        setClickable(true);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to {@code progress} (kept inside the range) and tells the listener. */
    public void setProgress(double progress) {
        value = Math.max(minValue, Math.min(maxValue, progress));
        invalidate();
        if (listener != null) {
            listener.onValueChange(this, value);
        }
    }

    /** As setProgress(double), for a float value. */
    public void setProgress(float progress) {
        setProgress((double) progress);
    }

    public double getProgress() {
        return value;
    }

    private float radius() {
        return 10 * density;
    }

    private float left() {
        return getPaddingLeft() + radius();
    }

    private float right() {
        return getWidth() - getPaddingRight() - radius();
    }

    private float xOf(double v) {
        return (float) (left() + (v - minValue) / (maxValue - minValue) * Math.max(0f, right() - left()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(36 * density) + getPaddingTop() + getPaddingBottom();
        int width = Math.round(200 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float half = 1.5f * density;
        canvas.drawRect(left(), cy - half, right(), cy + half, trackPaint);
        float start = xOf(0d);
        float thumb = xOf(value);
        canvas.drawRect(Math.min(start, thumb), cy - half, Math.max(start, thumb), cy + half, fillPaint);
        canvas.drawCircle(thumb, cy, radius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
            }
            float width = right() - left();
            if (width > 0) {
                double fraction = Math.max(0d, Math.min(1d, (event.getX() - left()) / width));
                setProgress(minValue + fraction * (maxValue - minValue));
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
