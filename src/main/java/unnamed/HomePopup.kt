/*
 * Shows the home header's two actions from one entry point. show switches on the sealed Action
 * type: for the hamburger it builds a PopupMenu whose clicks go through a FeatureRouter, and for
 * the immersive button it toggles the system bars. The immersive state is kept only in the
 * anchor's selected flag, which is read before each toggle and flipped after it.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import com.welvaria.photoeditor.screens.settings.AboutFragment

/**
 * The home screen's header menus. The hamburger menu opens the saved photos, the settings, the
 * about screen and, for users who bought nothing, the purchase screen; the immersive-mode button
 * hides or shows the system bars.
 */
object HomePopup {

    /**
     * Sealed, so the `when` in show must handle both subclasses and needs no else branch.
     */
    sealed class Action(val anchor: ImageView)
    class HamburgerAction(anchor: ImageView) : Action(anchor)
    class ImmersiveModeAction(anchor: ImageView) : Action(anchor)

    /**
     * Opens a screen under its tag.
     */
    fun interface FeatureRouter {
        fun open(fragment: Fragment, tag: String)
    }

    private const val ITEM_SAVED_PHOTOS = 1
    private const val ITEM_SETTINGS = 2
    private const val ITEM_REMOVE_ADS = 3
    private const val ITEM_ABOUT = 4

    fun show(activity: Activity, action: Action, purchased: Boolean, router: FeatureRouter) {
        when (action) {
            is HamburgerAction -> {
                val popup = PopupMenu(activity, action.anchor)
                popup.menu.add(0, ITEM_SAVED_PHOTOS, 0, "My Photos")
                popup.menu.add(0, ITEM_SETTINGS, 1, "Settings")
                popup.menu.add(0, ITEM_ABOUT, 2, "About")
                // The fourth order slot is filled only when purchased is false, so buyers see
                // three items.
                if (!purchased) popup.menu.add(0, ITEM_REMOVE_ADS, 3, "Remove Ads")
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        ITEM_SAVED_PHOTOS -> router.open(OutputFragment(), "OutputFragment")
                        ITEM_SETTINGS -> router.open(SettingsFragment(), "SettingsFragment")
                        ITEM_ABOUT -> router.open(AboutFragment(), "AboutFragment")
                        ITEM_REMOVE_ADS -> router.open(PurchaseFragment(), "PurchaseScreen")
                    }
                    // The listener returns true for every item, marking the click as consumed.
                    true
                }
                popup.show()
            }

            is ImmersiveModeAction -> {
                val window = activity.window
                val controller = WindowCompat.getInsetsController(window, window.decorView)
                val hidden = action.anchor.isSelected
                // A selected anchor means the last toggle hid the bars, so this call shows them
                // again.
                if (hidden) {
                    controller.show(WindowInsetsCompat.Type.systemBars())
                } else {
                    // Set before hiding, so a swipe from the screen edge brings the bars back for
                    // a while instead of leaving them unreachable.
                    controller.systemBarsBehavior =
                        WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    controller.hide(WindowInsetsCompat.Type.systemBars())
                }
                action.anchor.isSelected = !hidden
            }
        }
    }
}
