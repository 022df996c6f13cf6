package unnamed

/**
 * Something that holds the callback a click runs: DispatchClickListener's last branch calls
 * callback.onAction(), and does nothing while it is null. Only the member that branch reads.
 * Nothing of this version is one, and nothing constructs a kind that reaches that branch.
 */
abstract class CallbackHolder {
    @JvmField
    var callback: Callback? = null

    /** The action behind the click. */
    interface Callback {
        fun onAction()
    }
}
