/*
 * Animation that drives a SwipeRefreshLayout's progress from 1 down to 0 as interpolated time goes
 * from 0 to 1.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ProgressAnimation extends Animation {

    public final SwipeRefreshLayout layout;

    public ProgressAnimation(SwipeRefreshLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation transformation) {
        // At interpolated time 0.25 the progress is set to 0.75.
        layout.setAnimationProgress(1.0F - interpolatedTime);
    }
}
