/*
 * Abstract base activity whose activity-result and permission-result overrides only forward to the
 * superclass, leaving subclasses free to override them.
 */
package unnamed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

abstract class PermissionActivity : AppCompatActivity() {

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onRequestPermissionsResult(
    requestCode: Int,
    permissions: Array<out String>,
    grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
  }

}
