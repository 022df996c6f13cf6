package unnamed

import android.view.View

/**
 * Click listener for a position in a row of items: kind 0 is a rating star of the save screen
 * (index = the star's number), kind 1 a template of the template list (index = its position).
 */
class ItemClickHandler2(val index: Int, val kind: Int, val owner: Any) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val f = owner as ImageSaveFragment
                f.setRating(index)
            }
            // kind 1; any other kind also lands here.
            else -> {
                val adapter = owner as TemplateAdapter
                // A position past the list's end (a stale row) does nothing.
                val template = adapter.items.getOrNull(index) ?: return
                adapter.clickListener?.onTemplateClicked(template)
            }
        }
    }
}
