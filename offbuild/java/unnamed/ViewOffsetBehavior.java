/*
 * A CoordinatorLayout behavior that lets the normal layout place the child, then records where it
 * landed in a ViewOffsetHelper and reapplies offsets. The helper is created on the first layout
 * pass and reused after that. A nonzero pendingOffset is applied as the top offset after layout
 * and then cleared.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ViewOffsetBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {
    public int pendingOffset;
    public ViewOffsetHelper viewOffsetHelper;

    public ViewOffsetBehavior() {
        pendingOffset = 0;
    }

    public ViewOffsetBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        pendingOffset = 0;
    }

    /**
     * This returns 0 before the first layout, when no helper exists yet.
     */
    public final int getTopAndBottomOffset() {
        ViewOffsetHelper helper = this.viewOffsetHelper;
        return helper != null ? helper.targetTop : 0;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
        // Layout runs first so the helper captures the fresh top and left before offsets are
        // reapplied.
        layoutChild(coordinatorLayout, child, layoutDirection);
        if (this.viewOffsetHelper == null) {
            this.viewOffsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper helper = this.viewOffsetHelper;
        View view = helper.view;
        // The recorded top and left are refreshed on every layout pass, before applyOffsets runs.
        helper.layoutTop = view.getTop();
        helper.layoutLeft = view.getLeft();
        this.viewOffsetHelper.applyOffsets();
        int offset = pendingOffset;
        // A nonzero pending offset is applied once and reset to 0, so the next layout does not
        // reapply it.
        if (offset != 0) {
            this.viewOffsetHelper.setTopOffset(offset);
            pendingOffset = 0;
        }
        // Returning true tells CoordinatorLayout that the behavior has laid out the child itself.
        return true;
    }

    /**
     * Subclasses can override this to place the child differently. The default defers to
     * CoordinatorLayout's own layout.
     */
    public void layoutChild(CoordinatorLayout coordinatorLayout, V child, int layoutDirection) {
        coordinatorLayout.onLayoutChild(child, layoutDirection);
    }
}
