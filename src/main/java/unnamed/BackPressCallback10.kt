/*
 * Back handler, enabled from creation, that first lets the fragment's adapter, if any, react and
 * then removes the fragment tagged subFragmentTag.
 */
package unnamed

import androidx.activity.OnBackPressedCallback

class BackPressCallback10(private val owner: EffectsToolsFragment) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        owner.adapter?.onBackPressed()
        owner.removeFragmentByTag(null, "subFragmentTag")
    }
}

/** The effects menu's back handler. */
typealias EffectsToolsBackPressCallback = BackPressCallback10
