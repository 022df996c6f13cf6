package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the cutout screen's loading state; the only kind callers construct is 8.
 */
class UiStateObserver(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 8; the only kind callers construct.
            else -> {
                val f = owner as CutoutScreenFragment
                f.showLoading(value as Boolean)
            }
        }
    }
}
