package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.welvaria.photoeditor.R

/**
 * The "open settings" explanation's answer: confirm opens this app's system settings page, where
 * the refused permission can be allowed; cancel leaves it refused.
 */
class OpenSettingsListener(
    private val presenter: NotificationPermissionHelper,
    private val activity: Activity
) : ConfirmCancelCallback {
    override fun onAccept() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            ToastCompat.showToast(activity, activity.getString(R.string.unable_to_get_permission))
        }
    }

    override fun onReject() {
        presenter.listener?.onPermissionDenied()
    }
}
