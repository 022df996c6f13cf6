package unnamed

private class ResetFlagCallback(private val owner: EditHistory) : ActionCallback {
    /**
     * Marks owner's edits as saved whenever the action fires.
     */
    override fun onAction() {
        owner.hasUnsavedChanges = false
    }
}
