/*
 * Computes a per-view start delay for a visibility transition, so that views animate in a ripple
 * spreading out from an epicenter. getStartDelay picks the end state for a view that starts not
 * visible and the start state otherwise, and finds the view's center through
 * PropagationBase.viewCenter. The epicenter is the center of the transition's epicenter bounds, or
 * else the scene's center on screen. The delay is a third of the duration, scaled by the view's
 * distance from the epicenter as a fraction of the scene diagonal, and is negative when the start
 * state is used.
 */
package unnamed;

import android.graphics.Rect;
import android.view.ViewGroup;

public final class CircularVisibility extends PropagationBase {
    @Override
    public final long getStartDelay(ViewGroup viewGroup, TransitionSpec transition, TransitionState transitionState, TransitionState transitionState2) {
        // With neither state there is no view position to measure, so there is no delay.
        if (transitionState == null && transitionState2 == null) {
            return 0L;
        }
        int direction;
        if (transitionState2 != null) {
            // Visibility defaults to 8 (View.GONE) when there is no start state or it lacks the
            // recorded value, so such a view is treated as appearing.
            int visibility = 8;
            if (transitionState != null) {
                Integer integer = (Integer) transitionState.values.get("android:visibilityPropagation:visibility");
                if (integer != null) {
                    visibility = integer;
                }
            }
            // A view not visible at the start (any value but 0) is measured in its end state and
            // gets a positive delay; a visible start keeps the start state and makes the delay
            // negative.
            if (visibility != 0) {
                transitionState = transitionState2;
                direction = 1;
            } else {
                direction = -1;
            }
        } else {
            // Only a start state exists, so the view is measured there and the delay is negative.
            direction = -1;
        }
        int viewX = PropagationBase.viewCenter(transitionState, 0);
        int viewY = PropagationBase.viewCenter(transitionState, 1);
        TransitionSpec.EpicenterBounds epicenterBounds = transition.epicenter;
        Rect rect;
        if (epicenterBounds == null) {
            rect = null;
        } else {
            rect = epicenterBounds.getBounds();
        }
        int centerX;
        int centerY;
        if (rect != null) {
            centerX = rect.centerX();
            centerY = rect.centerY();
        } else {
            // Without epicenter bounds, the scene's on-screen center plus its translation is used;
            // for example, a 1000x600 scene at screen position (0,100) with no translation gives
            // (500,400).
            int[] iArr = new int[2];
            viewGroup.getLocationOnScreen(iArr);
            int i = iArr[0];
            float width = viewGroup.getWidth() / 2 + i;
            centerX = Math.round(viewGroup.getTranslationX() + width);
            int i2 = iArr[1];
            float height = viewGroup.getHeight() / 2 + i2;
            centerY = Math.round(viewGroup.getTranslationY() + height);
        }
        // the delay grows with the view's distance from the epicenter, relative to the scene diagonal
        float f = (float) centerX - viewX;
        float f2 = (float) centerY - viewY;
        float distance = (float) Math.sqrt(f2 * f2 + f * f);
        float sceneWidth = viewGroup.getWidth();
        float sceneHeight = viewGroup.getHeight();
        // These are the scene's width and height, so the divisor is the diagonal; for example,
        // 600x800 gives 1000.
        float dx = sceneWidth - 0.0F;
        float dy = sceneHeight - 0.0F;
        float fraction = distance / (float) Math.sqrt(dy * dy + dx * dx);
        long duration = transition.duration;
        // An unset (negative) duration falls back to 300; for example, 300, direction 1 and
        // fraction 0.5 give 300/3*0.5 = 50, and direction -1 gives -50.
        return Math.round((duration < 0L ? 300L : duration) * direction / 3.0F * fraction);
    }
}
