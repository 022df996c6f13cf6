package unnamed

import android.view.View

/**
 * Clicks of the editor's top bar (DelegatingCallback kind 3 sets them): kind 1 is the done button,
 * which leaves the editor the way back does (asking first when there are unsaved edits); kind 2 is
 * the advanced options button, which asks for the export's format and size.
 */
class ClickAction(val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        val fragment = owner as EditImageFragment
        when (kind) {
            1 -> fragment.showSaveAd()
            // kind 2
            else -> fragment.openExportOptions()
        }
    }
}
