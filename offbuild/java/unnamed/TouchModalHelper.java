/*
 * Switches a `PopupListWindow` out of touch-modal mode.
 */
package unnamed;

public final class TouchModalHelper {
    public static void disableTouchModal(PopupListWindow popupWindow) {
        popupWindow.setTouchModal(false);
    }
}
