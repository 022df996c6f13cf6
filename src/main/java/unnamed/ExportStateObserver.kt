package unnamed

import androidx.lifecycle.Observer

/**
 * Observer of the template editor's export state; the only kind callers construct is 12.
 */
class ExportStateObserver(val kind: Int, val owner: Any) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // kind 12; the only kind callers construct.
            else -> {
                val f = owner as TemplateEditFragment
                f.onExportState(value)
            }
        }
    }
}
