/*
 * Handles a click on an edit tool by rewriting the selection and sub-fragment flags of every item
 * in the view model's list and republishing that list. It then calls a toolsListener method picked
 * by the tool type's ordinal. The flags change before the dispatch reads showSubFragment.
 */
package unnamed

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics

class ToolSelectListener(private val fragment: TemplateEditToolsFragment): ItemsAdapter.OnItemClickListener {

    override fun onItemClick(view: View, listItem: ImageOptions) {
        val editOptionModel = listItem as EditOptionModel
        
        // ensure only one tool selected for editing from the pane
        with(fragment.getViewModel()) {
            // Transform, effect, draw and text tools whose sub-fragment is not yet shown enter
            // exclusive mode: the match becomes SELECTED and every other item DISABLED.
            if ((editOptionModel.optionType == EditTool.TRANSFORM  || editOptionModel.optionType == EditTool.EFFECT
                            || editOptionModel.optionType == EditTool.DRAW || editOptionModel.optionType == EditTool.TEXT)
                    && !editOptionModel.showSubFragment) {
                val items = this.items.value
                items?.apply {
                    for ( item in this) {
                        if (item.hasSubFragment && item.optionId == editOptionModel.optionId) {
                            // Toggles the clicked tool's sub-fragment and hides any other open
                            // one.
                            item.showSubFragment = !item.showSubFragment
                        } else if (item.hasSubFragment) {
                            item.showSubFragment = false
                        }
                        if (item.optionId == editOptionModel.optionId) {
                            item.optionStatus = OptionStatus.SELECTED
                        } else {
                            item.optionStatus = OptionStatus.DISABLED
                        }
                    }
                    // Assigning the same mutated list back notifies observers of the items.
                    this@with.items.value = this@apply
                }
            } else {
                // Any other tool, or a click on one whose sub-fragment is showing, closes all
                // sub-fragments and re-enables every item.
                val items = this.items.value
                items?.apply {
                    for ( item in this) {
                        item.showSubFragment = false
                        item.optionStatus = OptionStatus.ENABLED
                    }
                    this@with.items.value = this@apply
                }
            }
        }
        
        // actual action and listener interaction
        if (!editOptionModel.hasSubFragment || !editOptionModel.showSubFragment) {
            // Runs for tools without a sub-fragment, or whose sub-fragment is not shown after the
            // update.
            fragment.toolsListener?.onPathSelected("SubFragmentTag")
        }
        val showSubFragments = editOptionModel.showSubFragment

        // dispatch by the tool's position in the tool enum
        when(editOptionModel.optionType.ordinal) {
            // Ordinals with no branch only update the list; listener calls are skipped while
            // toolsListener is null.
            0 -> {
                fragment.toolsListener?.onRetry()
            }
            1 -> {
                fragment.toolsListener?.onCancel3()
            }
            3 -> {
                fragment.toolsListener?.onSave()
            }
            4 -> {
                fragment.toolsListener?.onAdjust()
            }
            // This branch only logs, and only while the sub-fragment is shown; no listener call is
            // made.
            6 -> {
                if (showSubFragments) {
                    FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("click_on_effect", null)
                }
            }
            7 -> {
                fragment.toolsListener?.onClose()
            }
            10 -> {
                FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("click_on_text", null)
                fragment.toolsListener?.onShow()
            }
            13 -> {
                fragment.toolsListener?.onShow()
            }
            14 -> {
                fragment.toolsListener?.onBubbleText()
            }
        }
    }
    
}
