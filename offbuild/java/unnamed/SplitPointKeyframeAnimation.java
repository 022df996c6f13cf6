/*
 * Animates a point whose x and y come from two separate float animations. updateProgress drives
 * both to the same progress and caches their values in currentPoint. getValue then builds each
 * coordinate, taking an override callback's answer when the callback is set, its axis has a
 * current keyframe and the answer is not null, and otherwise the cached coordinate.
 */
package unnamed;

import android.graphics.PointF;

import java.util.Collections;

public final class SplitPointKeyframeAnimation extends ModelLoader2 {
    public final ModelLoader2<Float, Float> xAnimation;
    public final ModelLoader2<Float, Float> yAnimation;
    /**
     * Every getValue call overwrites and returns this same PointF, so a caller that keeps a result
     * must copy it.
     */
    public final PointF currentPoint = new PointF();
    public final PointF resultPoint = new PointF();
    /**
     * While null, that axis uses currentPoint.
     */
    public ValueOverride<Float> xCallback = null;
    public ValueOverride<Float> yCallback = null;

    @Override
    public final Object currentValue() {
        return getValue(0.0f);
    }

    @Override
    public final Object valueAt(KeyframeRange keyframe, float f) {
        return getValue(f);
    }

    /**
     * Listeners are told only after currentPoint holds both new values.
     */
    @Override
    public final void updateProgress(float f) {
        this.xAnimation.updateProgress(f);
        this.yAnimation.updateProgress(f);
        this.currentPoint.set(this.xAnimation.currentValue().floatValue(), this.yAnimation.currentValue().floatValue());
        for (int i = 0; i < this.listeners.size(); i++) {
            ((ModelLoader2.Listener) this.listeners.get(i)).onChanged();
        }
    }

    /**
     * Each callback receives its axis keyframe's start time, end time (the start when endTime is
     * null), from and to values, f twice and the eased progress. With no y callback and an x
     * callback returning 5, the result is (5, currentPoint.y).
     */
    public final PointF getValue(float f) {
        Float xValue = null;
        Float yValue = null;
        if (this.xCallback != null) {
            KeyframeRange<Float> xKeyframe = this.xAnimation.currentKeyframe();
            if (xKeyframe != null) {
                float xProgress = this.xAnimation.easedProgress();
                Float xEnd = xKeyframe.endTime;
                float xStart = xKeyframe.startTime;
                xValue = this.xCallback.resolve(xStart, xEnd == null ? xStart : xEnd.floatValue(), xKeyframe.fromValue, xKeyframe.toValue, f, f, xProgress);
            }
        }
        if (this.yCallback != null) {
            KeyframeRange<Float> yKeyframe = this.yAnimation.currentKeyframe();
            if (yKeyframe != null) {
                float yProgress = this.yAnimation.easedProgress();
                Float yEnd = yKeyframe.endTime;
                float yStart = yKeyframe.startTime;
                yValue = this.yCallback.resolve(yStart, yEnd == null ? yStart : yEnd.floatValue(), yKeyframe.fromValue, yKeyframe.toValue, f, f, yProgress);
            }
        }
        if (xValue == null) {
            this.resultPoint.set(this.currentPoint.x, 0.0f);
        } else {
            this.resultPoint.set(xValue.floatValue(), 0.0f);
        }
        if (yValue == null) {
            PointF pointF = this.resultPoint;
            pointF.set(pointF.x, this.currentPoint.y);
        } else {
            PointF pointF2 = this.resultPoint;
            pointF2.set(pointF2.x, yValue.floatValue());
        }
        return this.resultPoint;
    }

    public SplitPointKeyframeAnimation(FloatAnimation xAnimation, FloatAnimation yAnimation) {
        super(Collections.emptyList());
        this.xAnimation = xAnimation;
        this.yAnimation = yAnimation;
        // Runs after both fields are set, because updateProgress reads them; this fills
        // currentPoint before any read.
        updateProgress(this.progress);
    }
}
