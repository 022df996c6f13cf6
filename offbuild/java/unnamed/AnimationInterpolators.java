/*
 * Holds one shared instance of each interpolator, built once in the static initializer, plus two
 * numeric helpers. mapRangeClamped returns n below the input range [n3, n4] and n2 above it.
 * Inside the range it passes the position fraction to Interpolation.scaleAdd; for n3=0, n4=10 and
 * n5=5 that fraction is 0.5.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationInterpolators
{
    public static final LinearInterpolator linearInterpolator;
    public static final EaseInInterpolator easeInInterpolator;
    public static final EaseOutInterpolator easeOutInterpolator;
    public static final EaseInOutInterpolator easeInOutInterpolator;
    public static final DecelerateInterpolator decelerateInterpolator;
    
    public static final float mapRangeClamped(final float n, final float n2, final float n3, final float n4, final float n5) {
        if (n5 < n3) {
            return n;
        }
        if (n5 > n4) {
            return n2;
        }
        return Interpolation.scaleAdd(n2, n, (n5 - n3) / (n4 - n3), n);
    }
    
    public static final int lerp(final float n, final int n2, final int n3) {
        // Rounds the scaled span and then adds the start: lerp(0.5f, 10, 20) gives round(5.0)+10 =
        // 15; n=0 gives n2 and n=1 gives n3.
        return Math.round(n * (n3 - n2)) + n2;
    }
    
    static {
        linearInterpolator = new LinearInterpolator();
        easeInInterpolator = new EaseInInterpolator();
        easeOutInterpolator = new EaseOutInterpolator();
        easeInOutInterpolator = new EaseInOutInterpolator();
        decelerateInterpolator = new DecelerateInterpolator();
    }
}
