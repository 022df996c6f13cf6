/*
 * Callback interface with two no-argument hooks, onAccept and onReject, for a caller to implement.
 */
package unnamed

public interface ConfirmCancelCallback {
    fun onAccept()

    fun onReject()
}
