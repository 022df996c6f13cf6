/*
 * Declares ten view event handlers, from preview start to save.
 */
package unnamed

interface ViewCallbacks {
    fun onPreviewStart()
    fun onConfirm()
    fun onReset2()
    fun onCancel()
    fun onPrevious()
    fun onNext()
    fun onSkip()
    fun onDismiss()
    fun onRefresh()
    fun onSave()
}
