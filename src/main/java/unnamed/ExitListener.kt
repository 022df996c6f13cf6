package unnamed

/**
 * Told when the user confirms leaving on ExitDialogFragment2, before the sheet closes.
 */
interface ExitListener {
    fun onExit()
}
