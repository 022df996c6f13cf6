package unnamed

import androidx.lifecycle.MutableLiveData

/**
 * The drip screen's sticker tab as PendingAction's type 0 drives it after a watched ad: clear the
 * applying flag, select the sticker, load it, refresh the options. Only the members that branch
 * calls. No screen of this version implements it: the drip screen applies a held-back sticker with
 * StickerClickListener's pendingRunnable.
 */
interface DripStickerFragment {
    var isApplying: Boolean
    fun getViewModel(): StickerTabModel
    fun loadSticker(name: String, save: Boolean)
    fun refreshOptions()

    interface StickerTabModel {
        val loading: MutableLiveData<Boolean>
        var selectedItem: StickerOption?
    }
}

/** A sticker of that tab: only its name is read. */
class StickerOption(@JvmField val stickerName: String?)
