package unnamed

/**
 * The host of a ConfirmDialogFragment (the activity it is attached to): hears which button closed
 * the dialog, positive, negative or neutral.
 */
interface miniPlayerActionListener {
    fun onPositiveClick()
    fun onNegativeClick()
    fun onNeutralClick()
}
