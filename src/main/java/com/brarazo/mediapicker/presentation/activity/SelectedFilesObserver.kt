/*
 * Mirrors the current selection into the picker activity's UI. The selection card is shown only
 * when the list is non-empty, the count label shows its size, and the thumbnail adapter's items
 * are replaced wholesale before a full refresh.
 */
package com.brarazo.mediapicker.presentation.activity

import androidx.core.view.isVisible
import unnamed.SelectableFile

class SelectedFilesObserver(
    private val activity: MediaFilePickerActivity
) : (List<SelectableFile>) -> Unit {

    override fun invoke(files: List<SelectableFile>) {
        activity.run {
            binding.selectionController.isVisible = files.isNotEmpty()
            binding.count.text = files.size.toString()

            adapter.items.run {
                clear()
                addAll(files)
            }
            adapter.notifyDataSetChanged()

            // Keep the most recently selected file in view
            if (adapter.itemCount > 0) {
                // With 3 items, this scrolls to index 2, the last one.
                binding.selectedFilesList.scrollToPosition(
                    (adapter.itemCount - 1)
                        .let { if (it > 0) it else 0 }
                )
            }
        }
    }
}
