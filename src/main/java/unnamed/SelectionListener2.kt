/*
 * Handles a click on a color item: it notifies the fragment's parent listener, then marks only the
 * clicked item active in tabItems. The same list is then republished to the LiveData for the
 * current tab.
 */
package unnamed

import android.view.View

class SelectionListener2(val fragment: TextColorFragment) : ItemAdapter.ItemClickListener {
    override fun onItemClick(itemView: View, model: BaseRemoteModel) {
        val selected = model as ColorModel
        val activeTabId = fragment.sampleSize

        val parentBoolean = model.snapItem
        // On tab 3 the item's snapItem is reported through onItalicChanged, and pendingUpdate is
        // set to match before resetTextCurve runs.
        if (activeTabId == 3) {
            fragment.parentListener?.onItalicChanged(parentBoolean)
            if (parentBoolean) {
                fragment.pendingUpdate = true
                TextColorFragment.resetTextCurve(fragment)
            } else {
                fragment.pendingUpdate = false
            }
        }

        // A reset item clears the text. Otherwise a color is sent only when snapItem is false.
        if (selected.resetItem) {
            fragment.parentListener?.onTextCleared()
        } else if (!parentBoolean) {
            fragment.parentListener?.onTextChanged(selected.colorCodeStr)
        }

        val viewModel = fragment.viewModel
        val tabId = fragment.sampleSize


        val items = viewModel.tabItems
        items.value?.let { list ->
            list.forEach { item ->
                item.isActive = item.modelId == selected.modelId
            }
            items.value = list
            // Tab 2 feeds shadowItems, tab 3 feeds solidItems and any other value feeds
            // gradientItems, each receiving the same list object as tabItems.
            when (tabId) {
                2 -> viewModel.shadowItems.value = list
                3 -> viewModel.solidItems.value = list
                else -> viewModel.gradientItems.value = list
            }
        }

    }
}
