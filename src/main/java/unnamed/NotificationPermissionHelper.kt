/*
 * Prepares a notification permission request and shows a custom prompt for it that cannot be
 * cancelled. The request's permission list holds POST_NOTIFICATIONS only on API 33 and above and
 * is empty below that. The dialog's show listener receives the binding, the continue action and
 * the dialog. The dialog appears only when AppConfig allows it.
 */
package unnamed

import android.app.Activity

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.LayoutInflater

import com.welvaria.photoeditor.R

class NotificationPermissionHelper(activity: Activity) {

    val state: PermissionRequest = PermissionRequest()
    /**
     * Private preferences file named permissionStatus, opened once per helper.
     */
    val prefs: SharedPreferences = activity.getSharedPreferences("permissionStatus", Context.MODE_PRIVATE)
    var listener: PermissionCallback? = null

    init {
        state.name = "NEED_NOTIFICATION_PERMISSION"
        state.permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            arrayOf()
        }
    }

    interface PermissionCallback {
        fun onPermissionGranted()
        fun onPermissionDenied()
    }

    fun showPermissionDialog(activity: Activity, isSettingsFlow: Boolean) {
        val title: String = activity.getString(R.string.get_exclusive_offers)
        val msg: String = activity.getString(R.string.notification_permission_msg)
        val continueAction = PermissionDialogAction(isSettingsFlow, this, activity)
        val binding: PermissionDialogBinding = PermissionDialogBinding.inflate(
            LayoutInflater.from(activity))
        val builder = AlertDialog.Builder(activity,R.style.LargeWidthDialog)
        binding.titleText.text = title
        binding.messageText.text = msg
        builder.setView(binding.root)
        // A back press or a tap outside does not dismiss the dialog.
        builder.setCancelable(false)
        val dialog: AlertDialog = builder.create()
        dialog.setOnShowListener(PermissionDialogShowListener(binding, continueAction, dialog))
        // When this check fails, the dialog is built but never shown.
        if (AppConfig.canShowDialog(activity)) dialog.show()
    }
}
