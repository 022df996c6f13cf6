/*
 * Handles a blend-mode item click from an EraseToolsFragment list by updating its view model and
 * then notifying the optional listener.
 */
package unnamed

import android.view.View

class StickerClickListener2(val stickerc: EraseToolsFragment) :
    ItemAdapter.ItemClickListener {

    override fun onItemClick(view: View, baseRemoteModel: BaseRemoteModel) {
        // Any model that is not a BlendingMode throws ClassCastException here.
        val blendingMode: BlendMode2 =
            (baseRemoteModel as BlendingMode).mode
        stickerc.viewModel.selectBlendMode(blendingMode)
        stickerc.listener?.onBlendMode(blendingMode)
    }

}
