/*
 * Clears the owner EditHistory's hasUnsavedChanges flag each time onAction is called.
 */
package unnamed

class ResetFlagCallback(private val owner: EditHistory) {
    fun onAction() {

        owner.hasUnsavedChanges = false
    }
}
