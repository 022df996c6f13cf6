/*
 * Sets or clears a view's tooltip. On API 26 and above the platform handles it; below that, a
 * TooltipController is created for non-empty text.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;

public final class TooltipHelper {

	public static void setTooltip(final View view, final CharSequence tooltipText) {
		if (Build.VERSION.SDK_INT >= 26) {
			view.setTooltipText(tooltipText);
		} else {
			final TooltipController pending = TooltipController.pendingController;
			// A pending controller anchored to this view is cleared first, in both the set and the
			// clear branch.
			if (pending != null && pending.anchorView == view) {
				TooltipController.setPendingController(null);
			}
			// Null or empty text hides an active tooltip on this view and removes the long-click
			// and hover listeners, so the view no longer reacts to them.
			if (TextUtils.isEmpty(tooltipText)) {
				final TooltipController active = TooltipController.activeController;
				if (active != null && active.anchorView == view) {
					active.hide();
				}
				view.setOnLongClickListener((View.OnLongClickListener)null);
				view.setLongClickable(false);
				view.setOnHoverListener((View.OnHoverListener)null);
			} else {
				new TooltipController(view, tooltipText);
			}
		}
	}
}
