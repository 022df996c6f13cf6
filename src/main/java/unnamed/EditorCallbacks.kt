/*
 * Hooks through which editor controls drive the host screen's commands, navigation and visible
 * busy and keyboard state.
 */
package unnamed

interface EditorCallbacks {
    fun setProgressVisible(visible: Boolean)
    fun showDialog()
    fun hideKeyboard()
    fun onBackPressed()
    fun onSave()
    fun onReset()
    fun onApply()
    fun onUndo()
    fun clearListeners()
}
