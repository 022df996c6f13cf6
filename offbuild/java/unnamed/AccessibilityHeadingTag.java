/*
 * Exposes a view's accessibility-heading flag as a Boolean property stored under the
 * tag_accessibility_heading id. Reads and writes both go through ViewPropertyHelper.helper, and
 * two values count as different whenever valuesEqual reports them unequal.
 */
package unnamed;

import android.view.View;

import com.welvaria.photoeditor.R;

public final class AccessibilityHeadingTag extends ViewPropertyHelper.ViewProperty {
    public AccessibilityHeadingTag() {
        super(
			R.id.tag_accessibility_heading,
			Boolean.class,
			0,
			28
		);
    }

	@Override
    public final Object getValue(View view) {
		return ViewPropertyHelper.helper.isAccessibilityHeading(view);
    }

    @Override
    public final void setValue(View view, Object obj) {
		ViewPropertyHelper.helper.setAccessibilityHeading(view, (Boolean)obj);
    }

    @Override
    public final boolean valuesDiffer(Object obj, Object obj2) {
        return !ViewPropertyHelper.ViewProperty.valuesEqual((Boolean)obj, (Boolean)obj2);
    }
}
