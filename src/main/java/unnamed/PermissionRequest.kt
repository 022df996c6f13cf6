/*
 * Checks a group of permissions as a set. The group counts as granted only when every permission
 * is granted, and a rationale is due when any single permission asks for one.
 */
package unnamed

import android.app.Activity

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import android.content.Context

class PermissionRequest {
    var name: String? = null
    var permissions = arrayOf<String>()

    fun hasPermissions(context: Context): Boolean {
        for (p in permissions) {
            // 0 is PERMISSION_GRANTED; an empty array counts as granted.
            if (ContextCompat.checkSelfPermission(context, p) != 0) {
                return false
            }
        }
        return true
    }

    fun shouldShowRationale(config: Activity): Boolean {
        for (p in permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(config, p)) return true
        }
        return false
    }
}
