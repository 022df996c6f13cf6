package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the template editor's progress state; the only kind callers construct is 13.
 */
class ProgressStateObserver(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 13; the only kind callers construct.
            else -> {
                val f = owner as TemplateEditFragment
                f.onProgressState(value)
            }
        }
    }
}
