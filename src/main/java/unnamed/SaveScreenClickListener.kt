package unnamed

import android.view.View

/**
 * Back button of the save screen; the only kind callers construct is 0.
 */
class SaveScreenClickListener(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            // kind 0; the only kind callers construct.
            else -> {
                val f = owner as ImageSaveFragment
                f.openMainScreen()
            }
        }
    }
}
