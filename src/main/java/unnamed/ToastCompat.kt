package unnamed

import android.app.Activity
import android.content.Context
import android.widget.Toast

object ToastCompat {
    fun showToast(context: Context?, message: String?) {
        // A finishing or destroyed activity, or a null context, shows nothing. Any other non-null
        // context goes on.
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) return
        } else if (context == null) {
            return
        }

        // On 7.1 (N_MR1) a toast shown for a window that is gone crashes the app with
        // BadTokenException; the guard library that wrapped the toast there is not part of this
        // build, so the toast is shown the plain way on every version.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/** ToastCompat.showToast as the hubs call it: on a context, or with the context first. */
@JvmName("showToastOn")
fun Context.showToast(message: String?) = ToastCompat.showToast(this, message)

fun showToast(context: Context?, message: String?) = ToastCompat.showToast(context, message)
