/*
 * Handles a font tap by notifying any parent listener, then marking the font selected in the view
 * model and text config.
 */
package unnamed

import android.view.View

class ItemClickListener3(private val fragment: TextFragment) : ItemAdapter.ItemClickListener {

    override fun onItemClick(view: View, item: BaseRemoteModel) {
        val fontModel = item as FontModel
        // The reported path is the view model's prefix directly concatenated with the font
        // location.
        fragment.parentListener?.onFontLoaded(
            item.remoteId,
            fragment.viewModel.fontPathPrefix.plus(
                fontModel.location
            ))
        fragment.viewModel.selectFont(fontModel)
        fragment.textConfig.selectedFont = fontModel
    }
}

/** The text screen's font list listener. */
typealias FontItemClickListener = ItemClickListener3
