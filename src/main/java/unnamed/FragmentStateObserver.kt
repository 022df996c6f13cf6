package unnamed

import androidx.lifecycle.Observer

/**
 * Observer hub of the sticker pack pages: kind picks the branch, and target must be the type that
 * branch casts to.
 */
class FragmentStateObserver(private val kind: Int, private val target: Any) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> {
                // The pack's stickers (AdStatusViewModel.loadStickerList) fill the page's grid, the
                // ItemsAdapter that the page set-up (LiveDataObserver 5) attaches. A null list
                // leaves the grid as it is.
                val fragment = target as StickerPackFragment
                val stickers = value as List<ImpressionModel>? ?: return
                (fragment.binding!!.recyclerView.adapter as RecyclerImpressionAdapter<ImpressionModel>).setItems(stickers)
            }
        }
    }
}
