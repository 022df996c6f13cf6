/*
 * Produces the point value of a keyframe animation at a given progress, between the keyframe's
 * start and end points. A value override, when set, is asked first, and a non-null answer from it
 * wins. Otherwise x and y are interpolated separately with MathHelper.interpolate. The result is
 * written into one reused FloatPoint, so every call returns the same object and a caller that
 * keeps a value must copy it.
 */
package unnamed;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframeAnimator extends KeyframeAnimationBase {

    public final FloatPoint reusable = new FloatPoint();

    public PointKeyframeAnimator(List list) {
        super(list);
    }

    @Override // KeyframeAnimationBase
    public final Object interpolateValue(KeyframeEntry keyframe, float f) {
        Object startObject = keyframe.startValue;
        // Start and end must both be present; if either is missing, the method throws
        // IllegalStateException.
        if (startObject != null) {
            Object endObject = keyframe.endValue;
            if (endObject != null) {
                FloatPoint startValue = (FloatPoint) startObject;
                FloatPoint endValue = (FloatPoint) endObject;
                ValueOverride<FloatPoint> valueOverride = this.valueCallback;
                if (valueOverride != null) {
                    FloatPoint overridden = valueOverride.resolve(keyframe.startFrame, keyframe.endFrame, startValue, endValue, f, getLinearProgress(), progress);
                    if (overridden != null) {
                        return overridden;
                    }
                }
                float f2 = startValue.x;
                float f3 = endValue.x;
                PointF pointF = PointUtils.tempPoint;
                float interpolatedX = MathHelper.interpolate(f3, f2, f, f2);
                float f4 = startValue.y;
                float interpolatedY = MathHelper.interpolate(endValue.y, f4, f, f4);
                FloatPoint result = this.reusable;
                result.x = interpolatedX;
                result.y = interpolatedY;
                return result;
            }
        }
        throw new IllegalStateException("Missing values for keyframe.");
    }
}
