package unnamed

import com.welvaria.core.widgets.TabLayout

class TabSwitchListener(val fragment: TextFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabUnselected() {

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {

        // A null tab matches no branch. Tabs 1 to 3 select tools 0 to 2, and tab 4 selects tool 4.
        when (tab?.position) {
            1 -> {
                fragment.getViewModel().selectedTool.i(0)
                fragment.getViewModel().isEditing.i(true)
                fragment.parentListener?.setEditMode(true)
            }
            2 -> {
                fragment.getViewModel().selectedTool.i(1)
                fragment.getViewModel().isEditing.i(true)
                fragment.parentListener?.setEditMode(true)
            }
            3 -> {
                fragment.getViewModel().selectedTool.i(2)
                fragment.getViewModel().isEditing.i(true)
                fragment.parentListener?.setEditMode(true)
            }
            4 -> {
                //Curve tab
                logEventCurve(AnalyticsEvent.TEXT_CURVE)
                fragment.getViewModel().selectedTool.i(4)
                fragment.getViewModel().isEditing.i(true)
                fragment.parentListener?.setEditMode(true)
                (fragment.binding!! as PhotoEditorBinding).curveControl.isEnabled =
                    if (fragment.savedState != null) {
                        !fragment.savedState!!.locked
                    } else {
                        !fragment.pendingUpdate
                    }
            }
            0 -> {
                // Tab 0 leaves editing: it notifies the parent first, then clears the flag.
                fragment.parentListener?.onDismissed()
                fragment.parentListener?.onTextEdited()
                fragment.getViewModel().isEditing.i(false)

                fragment.parentListener?.setEditMode(false)

                fragment.tabLayout.invalidate()
            }
            5 -> {
                // Tab 5 closes the text fragment.
                fragment.closeTextFragment()
            }
        }
    }
}
