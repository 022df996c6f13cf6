package unnamed

import android.view.View

class ItemClickListener3(private val fragment: TextFragment) : ItemAdapter.ItemClickListener {

    override fun onItemClick(view: View, item: BaseRemoteModel) {
        // Throws ClassCastException for any non-FontModel item.
        val fontModel = item as FontModel
        // Selection below still updates when parentListener is null.
        fragment.parentListener?.onFontLoaded(
            fontModel.remoteId,
            fragment.getViewModel().fontDirectory.plus(
                fontModel.location
            ))
        fragment.getViewModel().updateSelection(fontModel)
        fragment.textConfig.fontStyle = fontModel
    }
}
