/*
 * A back-press callback, enabled from construction, that passes target to
 * BaseBindingFragment2.popBackStackSafely on each back press.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class DeferredAction2(val target: LayoutToolsFragment2): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        BaseBindingFragment2.popBackStackSafely(target)

    }
}
