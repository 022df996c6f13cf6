/*
 * Static helper that sets the given insets as the stable insets on a window insets builder.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class InsetsHelper {

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
