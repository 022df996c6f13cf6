package unnamed

import android.app.AlertDialog
import android.content.DialogInterface

/**
 * Wires a permission dialog's buttons once it is shown: confirm tells the callback to accept,
 * cancel to reject; either closes the dialog.
 */
class PermissionDialogShowListener(
    private val binding: PermissionDialogBinding,
    private val callback: ConfirmCancelCallback,
    private val dialog: AlertDialog
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        binding.confirmButton.setOnClickListener {
            dialog.dismiss()
            callback.onAccept()
        }
        binding.cancelButton.setOnClickListener {
            dialog.dismiss()
            callback.onReject()
        }
    }
}
