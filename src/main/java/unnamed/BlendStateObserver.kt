package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the overlay screen's blend state; the only kind callers construct is 5.
 */
class BlendStateObserver(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 5; the only kind callers construct.
            else -> {
                val f = owner as OverlayImageFragment
                f.updateVisibility()
            }
        }
    }
}
