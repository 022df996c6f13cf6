package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the draw screen's ready flag; the only kind callers construct is 1.
 */
class ListObserver(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 1; the only kind callers construct.
            else -> {
                val f = owner as DrawFragment
                f.onReadyChanged(value as Boolean)
            }
        }
    }
}
