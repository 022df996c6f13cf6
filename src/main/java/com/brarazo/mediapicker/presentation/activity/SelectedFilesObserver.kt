package com.brarazo.mediapicker.presentation.activity

import androidx.core.view.isVisible
import unnamed.SelectableFile

class SelectedFilesObserver(
    private val activity: MediaFilePickerActivity
) : (List<SelectableFile>) -> Unit {

    override fun invoke(p: List<SelectableFile>) {
        activity.run {
            // The selection bar is hidden whenever the list is empty.
            binding.selectionController.isVisible = p.isNotEmpty()
            binding.count.text = p.size.toString()

            // The adapter list is replaced as a whole, so a full refresh follows.
            adapter.items.run {
                clear()
                addAll(p)
            }
            adapter.notifyDataSetChanged()

            // Keep the most recently selected file in view
            if (adapter.itemCount > 0) {
                // The last index is itemCount - 1, and the clamp keeps it non-negative.
                binding.selectedFilesList.scrollToPosition(
                    (adapter.itemCount - 1)
                        .let { if (it > 0) it else 0 }
                )
            }
        }
    }
}
