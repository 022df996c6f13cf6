/*
 * Drives the text editor's panels from tab selection. Tabs 1 to 3 post opacityItem values 0 to 2,
 * and tab 4 logs a curve event and posts 4; each of these shows the editor group and turns edit
 * mode on. Tab 0 tells the parent the text was dismissed and edited, hides the group and leaves
 * edit mode, and tab 5 closes the fragment. Other positions or a null tab do nothing.
 */
package unnamed

import com.google.android.material.tabs.TabLayout

class TabSwitchListener(val fragment: TextFragment) : TabLayout.OnTabSelectedListener {

    /**
     * Leaving or re-tapping a tab changes nothing, so re-selecting the current tab does not post
     * its values again.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

        when (tab?.position) {
            1 -> {
                fragment.getViewModel().opacityItem.postValue(0)
                fragment.getViewModel().editorVisibleGroup.postValue(true)
                fragment.parentListener?.setEditMode(true)
            }
            2 -> {
                fragment.getViewModel().opacityItem.postValue(1)
                fragment.getViewModel().editorVisibleGroup.postValue(true)
                fragment.parentListener?.setEditMode(true)
            }
            3 -> {
                fragment.getViewModel().opacityItem.postValue(2)
                fragment.getViewModel().editorVisibleGroup.postValue(true)
                fragment.parentListener?.setEditMode(true)
            }
            4 -> {
                //Curve tab
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_CURVE)
                fragment.getViewModel().opacityItem.postValue(4)
                fragment.getViewModel().editorVisibleGroup.postValue(true)
                fragment.parentListener?.setEditMode(true)
                // The seek bar follows the saved state's fixedWidth when a saved state exists,
                // otherwise pendingUpdate; either one being true disables it, and binding!! throws
                // if the binding is null.
                fragment.binding!!.startPointSeekBar.isEnabled =
                    if (fragment.savedState != null) {
                        !fragment.savedState!!.fixedWidth
                    } else {
                        !fragment.pendingUpdate
                    }
            }
            0 -> {
                fragment.parentListener?.onDismissed()
                fragment.parentListener?.onTextEdited()
                fragment.getViewModel().editorVisibleGroup.postValue(false)

                fragment.parentListener?.setEditMode(false)

                fragment.getTabLayout().invalidate()
            }
            5 -> {
                fragment.closeTextFragment()
            }
        }
    }
}

/** The text screen's tab listener. */
typealias TabSelectedListener = TabSwitchListener
