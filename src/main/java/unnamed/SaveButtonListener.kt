package unnamed

import android.view.View

/**
 * Save button of the template editor; the only kind callers construct is 11.
 */
class SaveButtonListener(val owner: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 11; the only kind callers construct.
            else -> {
                val f = owner as TemplateEditFragment
                f.saveTemplate()
            }
        }
    }
}
