/*
 * Back handler, enabled from creation, that calls parentCallback.onClear and does nothing while
 * that callback is unset.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

internal class BackPressCallback2(private val fragment: TemplateFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.parentCallback?.onClear()
    }
}
