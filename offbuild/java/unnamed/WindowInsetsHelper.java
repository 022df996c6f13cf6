/*
 * Clears only the light-navigation-bar appearance flag on a window insets controller, leaving
 * other appearance bits untouched.
 */
package unnamed;

import android.view.WindowInsetsController;

public final class WindowInsetsHelper {
    public static void clearLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
