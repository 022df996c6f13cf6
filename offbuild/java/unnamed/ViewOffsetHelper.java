/*
 * Moves a view by offsets instead of a new layout, keeping its top targetTop pixels below
 * layoutTop and its left at layoutLeft.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int targetTop;

    public ViewOffsetHelper(View param1View) {
        this.view = param1View;
    }

    public final void applyOffsets() {
        WeakHashMap<View, ViewPropertyValue> propertyValues = ViewPropertyHelper.propertyValues;
        View view = this.view;
        int i = this.targetTop;
        // Moves by the gap between the wanted and the current offset: layoutTop 100, getTop 110
        // and targetTop 30 give a shift of 20, to top 130.
        view.offsetTopAndBottom(i - (view.getTop() - this.layoutTop));
        view = this.view;
        int j = 0;
        view.offsetLeftAndRight(j - (view.getLeft() - this.layoutLeft));
    }

    /**
     * Returns true only when the offset changed and was applied.
     */
    public final boolean setTopOffset(int offset) {
        if (this.targetTop != offset) {
            this.targetTop = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}
