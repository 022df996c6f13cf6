package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ContextUtils {
    /**
     * The activity behind context, unwrapping context wrappers; throws when there is none.
     */
    @JvmStatic
    fun getActivity(context: Context): Activity {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        throw IllegalStateException("No activity behind $context")
    }
}
