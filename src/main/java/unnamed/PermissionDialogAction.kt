/*
 * Reacts to the user's answer in a permission prompt. Accepting notifies the helper's listener.
 * Rejecting either asks for the permissions again or, in the settings flow, builds a dialog that
 * sends the user to the settings screen.
 */
package unnamed

import android.app.Activity
import android.app.AlertDialog
import android.os.Build
import android.view.LayoutInflater
import android.view.View

import androidx.core.app.ActivityCompat

import com.welvaria.photoeditor.R

class PermissionDialogAction(
    private val isSettingsFlow: Boolean,
    private val presenter: NotificationPermissionHelper,
    private val activity: Activity
) : ConfirmCancelCallback {
    override fun onAccept() {
        presenter.listener?.onPermissionGranted()
    }

    override fun onReject() {
        // The settings flow shows instructions instead of asking again.
        if (isSettingsFlow) {
            val state = presenter.state
            val description =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On API 33 and above, the text is picked by the name of the helper's state.
                    // Any other state name leaves the message empty.
                    when (state.name) {
                        "NEED_RECORD_AUDIO_PERMISSION" -> activity.getString(R.string.permission_instruction_steps_for_record_audio_permission)
                        "NEED_STORAGE_PERMISSION" -> activity.getString(R.string.permission_instruction_steps_for_storage_permission_api33)
                        "NEED_AUDIO_PERMISSION" ->activity.getString(R.string.permission_instruction_steps_for_audio_permission)
                        "NEED_NOTIFICATION_PERMISSION" -> activity.getString(R.string.permission_instruction_steps_for_notification_permission)
                        "NEED_VIDEO_PERMISSION" -> activity.getString(R.string.permission_instruction_steps_for_video_permission)
                        else -> ""
                    }
                } else {
                    // Below API 33, the storage instructions are shown whatever the state is.
                    activity.getString(R.string.permission_instruction_steps_for_storage)
                }
            val dialogListener = OpenSettingsListener(presenter, activity)
            val dialogBinding = PermissionDialogBinding.inflate(LayoutInflater.from(activity))
            val builder = AlertDialog.Builder(activity, R.style.LargeWidthDialog)
            dialogBinding.titleText.setText(R.string.required_permission)
            dialogBinding.messageText.setText(description)
            dialogBinding.confirmButton.setText(R.string.open_settings)
            // Only the confirm button stays visible. Together with setCancelable(false), this
            // leaves no cancel action in the dialog itself.
            dialogBinding.cancelButton.setVisibility(View.GONE)
            builder.setView(dialogBinding.root)
            builder.setCancelable(false)
            val alertDialog: AlertDialog = builder.create()
            // Button handling is attached when the dialog is shown: the show listener receives the
            // binding, the settings listener and the dialog.
            alertDialog.setOnShowListener(PermissionDialogShowListener(dialogBinding, dialogListener, alertDialog))
            // When canShowDialog refuses, the dialog is created but never shown.
            if (AppConfig.canShowDialog(activity)) alertDialog.show()
        } else {
            val state = presenter.state
            // The result arrives in the activity's permission callback with request code 777.
            ActivityCompat.requestPermissions(activity, state.permissions, 777)
        }
    }
}
