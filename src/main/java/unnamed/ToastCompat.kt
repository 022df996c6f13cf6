package unnamed

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View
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

        // Only N_MR1 takes the wrapped path below.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.N_MR1) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        } else {
            val toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
            val toastView = toast.view

            val toastContext = ToastContextWrapper(context, toast)
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                // Swap the toast view's context for the wrapper through reflection
                try {
                    val field = View::class.java.getDeclaredField("mContext")
                    field.isAccessible = true
                    field.set(toastView, toastContext)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            // Shown through CompatToast even when the reflective swap failed.
            CompatToast(context, toast).show()
        }
    }
}
