/*
 * Handles a tap on an editing-tool item. It stores the item as editor.selectedTool, updates the
 * selection and sub-fragment flags of the tool list in editor.viewModel, then opens the matching
 * panel through editor.adapter. Four tool types can expand a group, and for them the item flags
 * decide whether the group opens or stays closed. Every adapter call goes through a null check, so
 * with no adapter nothing opens.
 */
package unnamed

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics

class ToolbarItemClickListener(val editor: EditToolsFragment) :
    ItemsAdapter.OnItemClickListener {

    override fun onItemClick(view: View, adapterItem: ImageOptions) {
        // The cast throws ClassCastException for any ImageOptions that isn't an EditOptionModel.
        val item = adapterItem as EditOptionModel
        editor.selectedTool = item
        val viewModel = editor.viewModel
        val toolType = item.optionType

        val shouldResetItems = toolType == EditTool.TRANSFORM || toolType == EditTool.EFFECT ||
            toolType == EditTool.DRAW || toolType == EditTool.TEXT
        // Any other tool, or a group tool whose sub-fragment is already shown, goes to resetItems.
        // A group tool with its sub-fragment hidden instead marks the clicked entry SELECTED and
        // every other entry DISABLED. It also flips the clicked entry's showSubFragment and clears
        // the flag on other entries that have one, then writes the list back so observers run.
        if (!shouldResetItems || item.showSubFragment) {
            viewModel.resetItems()
        } else {
            val itemsLiveData = viewModel.items
            val items = itemsLiveData.value
            if (items != null) {
                for (current in items) {
                    val hasSubFragment = current.hasSubFragment
                    val clickedItemId = item.optionId
                    val currentItemId = current.optionId
                    if (hasSubFragment && currentItemId == clickedItemId) {
                        current.showSubFragment = !current.showSubFragment
                    } else if (hasSubFragment) {
                        current.showSubFragment = false
                    }
                    if (currentItemId == clickedItemId) {
                        current.optionStatus = OptionStatus.SELECTED
                    } else {
                        current.optionStatus = OptionStatus.DISABLED
                    }
                }
                itemsLiveData.value = items
            }
        }

        // Closes the open group unless the tapped item has a sub-fragment that is now shown. The
        // flag is read after the loop above, which may have flipped it if the tapped model is also
        // in the list.
        if (!item.hasSubFragment || !item.showSubFragment) {
            val adapter = editor.adapter
            adapter?.closeToolGroup()
        }

        val isShowSubFragment = item.showSubFragment
        // Branches follow the declaration order of EditTool
        when (toolType.ordinal) {
            // Ordinal 0, 13, 14 and any ordinal above 15 fall to the empty else branch.
            1 -> {
                val adapter = editor.adapter
                adapter?.openRatioCrop()
            }

            2 -> {
                // Ordinals 2, 6, 9 and 10 log their event and open the group only while
                // isShowSubFragment is true; otherwise closeToolGroup above has already run.
                // requireContext throws if editor is detached.
                if (isShowSubFragment) {
                    FirebaseEventLogger.logEvent(
                        FirebaseAnalytics.getInstance(editor.requireContext()),
                        "click_on_tranform_group"
                    )
                    val adapter = editor.adapter
                    adapter?.openToolGroup(toolType)
                }
            }

            3 -> {
                val adapter = editor.adapter
                adapter?.openFilter()
            }

            4 -> {
                val adapter = editor.adapter
                adapter?.openAdjust()
            }

            5 -> {
                val adapter = editor.adapter
                adapter?.openFit()
            }

            6 -> {
                if (isShowSubFragment) {
                    FirebaseEventLogger.logEvent(
                        FirebaseAnalytics.getInstance(editor.requireContext()),
                        "click_on_effect"
                    )
                    val adapter = editor.adapter
                    adapter?.openToolGroup(toolType)
                }
            }

            7 -> {
                val adapter = editor.adapter
                adapter?.openSticker()
            }

            8 -> {
                val adapter = editor.adapter
                adapter?.openAddImage()
            }

            9 -> {
                if (isShowSubFragment) {
                    FirebaseEventLogger.logEvent(
                        FirebaseAnalytics.getInstance(editor.requireContext()),
                        "click_on_draw"
                    )
                    val adapter = editor.adapter
                    adapter?.openToolGroup(toolType)
                }
            }

            10 -> {
                if (isShowSubFragment) {
                    FirebaseEventLogger.logEvent(
                        FirebaseAnalytics.getInstance(editor.requireContext()),
                        "click_on_text"
                    )
                    val adapter = editor.adapter
                    adapter?.openToolGroup(toolType)
                }
            }

            11 -> {
                val adapter = editor.adapter
                adapter?.openDoubleExposure()
            }

            12 -> {
                val adapter = editor.adapter
                adapter?.openBlur()
            }

            15 -> {
                val adapter = editor.adapter
                adapter?.openCutout()
            }

            else -> {
                // Do nothing for other tool types
            }
        }
    }
}
