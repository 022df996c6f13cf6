package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the app-wide event on the draw screen; the only kind callers construct is 1.
 */
class LiveDataChangeListener5(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 1; the only kind callers construct.
            else -> {
                val f = owner as DrawFragment
                f.onGlobalEvent(value)
            }
        }
    }
}
