package unnamed

import android.view.View

/**
 * Back button of the template editor; the only kind callers construct is 10.
 */
class BackButtonListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 10; the only kind callers construct.
            else -> {
                val f = owner as TemplateEditFragment
                f.onBack()
            }
        }
    }
}
