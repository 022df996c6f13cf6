/*
 * Stand-in for com.jaygoo.widget.RangeSeekBar (a JitPack library; no registry reachable here serves
 * it). The app uses it as a one-thumb slider: setRange, setProgress, setOnRangeChangedListener,
 * getProgress / getMinProgress / getMaxProgress and setIndicatorText, and extends it in RangeSeekbarNew. Of the XML
 * attributes it reads the range, rsb_min and rsb_max (declared in the app's attrs_text.xml); without
 * them the range is 0 to 100 until setRange.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * A horizontal slider with one thumb (the "left" one). Touching or dragging the track moves the
 * thumb there and tells the listener; while the thumb is held, the indicator text is drawn above it.
 */
public class RangeSeekBar extends View {
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float progress = 0f;
    private OnRangeChangedListener listener;
    private String indicatorText;
    private boolean dragging;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        trackPaint.setColor(Color.rgb(0xD7, 0xD7, 0xD7));
        progressPaint.setColor(Color.rgb(0x4B, 0xD9, 0x62));
        thumbPaint.setColor(Color.WHITE);
        thumbBorderPaint.setColor(Color.rgb(0x9E, 0x9E, 0x9E));
        thumbBorderPaint.setStyle(Paint.Style.STROKE);
        thumbBorderPaint.setStrokeWidth(density);
        indicatorPaint.setColor(Color.WHITE);
        indicatorPaint.setTextAlign(Paint.Align.CENTER);
        indicatorPaint.setTextSize(12 * density);
        setClickable(true);
        // The library's range attributes, declared in the app's resources (attrs_text.xml).
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs,
                    com.welvaria.photoeditor.R.styleable.RangeSeekBar);
            float min = a.getFloat(com.welvaria.photoeditor.R.styleable.RangeSeekBar_rsb_min, minProgress);
            float max = a.getFloat(com.welvaria.photoeditor.R.styleable.RangeSeekBar_rsb_max, maxProgress);
            a.recycle();
            if (max > min) {
                minProgress = min;
                maxProgress = max;
            }
        }
    }

    /** Sets the range; max must be greater than min. The value is kept inside the new range. */
    public void setRange(float min, float max) {
        if (max <= min) {
            throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        }
        minProgress = min;
        maxProgress = max;
        progress = clamp(progress);
        invalidate();
    }

    /** Moves the thumb to {@code value} (kept inside the range) and tells the listener, not from the user. */
    public void setProgress(float value) {
        progress = clamp(value);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, progress, maxProgress, false);
        }
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** The thumb's value (the add-image tools read it back). */
    public float getProgress() {
        return progress;
    }

    public float getMinProgress() {
        return minProgress;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    /** The text drawn above the thumb while it is held; null draws the value. */
    public void setIndicatorText(String text) {
        indicatorText = text;
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(minProgress, Math.min(maxProgress, value));
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }

    private float thumbX() {
        float fraction = (progress - minProgress) / (maxProgress - minProgress);
        return trackLeft() + fraction * Math.max(0f, trackRight() - trackLeft());
    }

    private float valueAt(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return progress;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        return minProgress + fraction * (maxProgress - minProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int desiredHeight = Math.round(44 * density) + getPaddingTop() + getPaddingBottom();
        int desiredWidth = Math.round(200 * density) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.6f;
        float half = 1.5f * density;
        float radius = thumbRadius();
        canvas.drawRoundRect(trackLeft(), centerY - half, trackRight(), centerY + half, half, half, trackPaint);
        float x = thumbX();
        canvas.drawRoundRect(trackLeft(), centerY - half, x, centerY + half, half, half, progressPaint);
        canvas.drawCircle(x, centerY, radius, thumbPaint);
        canvas.drawCircle(x, centerY, radius, thumbBorderPaint);
        if (dragging) {
            String text = indicatorText != null ? indicatorText : String.valueOf(Math.round(progress));
            float textY = centerY - radius - 6 * density;
            float textWidth = indicatorPaint.measureText(text);
            float pad = 4 * density;
            canvas.drawRoundRect(x - textWidth / 2 - pad, textY - indicatorPaint.getTextSize() - pad / 2,
                    x + textWidth / 2 + pad, textY + pad, pad, pad, progressPaint);
            canvas.drawText(text, x, textY, indicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragging = true;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                moveTo(event.getX());
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveTo(event.getX());
                }
                dragging = false;
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                invalidate();
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void moveTo(float x) {
        float value = valueAt(x);
        if (value == progress) {
            invalidate();
            return;
        }
        progress = value;
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, progress, maxProgress, true);
        }
    }
}
