package unnamed

import android.view.View

/**
 * A colour of the doodle screen's palette was tapped: it becomes the active colour, and the
 * screen's items observer gives it to the doodle view (for new doodles and the selected one).
 */
class ColorItemClickListener(private val fragment: DoodlesFragment) : ItemAdapter.ItemClickListener {

    override fun onItemClick(view: View, item: BaseRemoteModel) {
        // This cast throws if the item is not a ColorModel.
        val colorModel = item as ColorModel
        fragment.getViewModel().selectItem(colorModel)
    }
}
