package unnamed

import android.view.View

/**
 * A tap on a collage layout: the layout is marked selected in the list, then each listener gets
 * the lock state and the layout id. A layout flagged isProFrame is locked for the user: it is
 * still applied as a preview, but the tools stay locked until it is bought.
 */
class LayoutItemClickListener(private val fragment: LayoutToolsFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, item: ImageOptions) {
        val layout = item as LayoutItemModel
        fragment.viewModel.selectIndex(layout.id)
        fragment.forEachListener {
            it.setShuffle(layout.isProFrame)
            it.setRepeatMode(layout.id)
        }
    }
}
