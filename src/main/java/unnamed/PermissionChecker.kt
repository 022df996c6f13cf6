/*
 * Reports whether the app holds every permission needed for one media type. From Android 13
 * (TIRAMISU) on, it checks the single read permission for that type. On earlier versions each type
 * requires both the external-storage read and write permissions. The result is true only when no
 * permission in the chosen set reports PERMISSION_DENIED.
 */
package unnamed

import androidx.core.content.ContextCompat
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object PermissionChecker {
    @JvmStatic
    fun hasMediaPermission(context: Context, mediaType: MediaType): Boolean {
        return when (mediaType) {
            MediaType.IMAGE -> {
                // The SDK check runs at call time, so the same build asks for different
                // permissions depending on the device's version.
                val photoPermissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
                // all returns true only if every check differs from PERMISSION_DENIED; each branch
                // supplies at least one permission, so the array is never empty.
                val hasPhotoPermission = photoPermissions.all { permission ->
                    ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED
                }
                hasPhotoPermission
            }
            // Video follows the image rule, with READ_MEDIA_VIDEO on newer versions.
            MediaType.VIDEO -> {
                val videoPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                } else {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
                val hasVideoPermission = videoPermission.all { permission ->
                    ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED
                }
                hasVideoPermission
            }
            // Audio follows the same rule, with READ_MEDIA_AUDIO on newer versions.
            MediaType.AUDIO -> {
                val audioPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arrayOf(
                        Manifest.permission.READ_MEDIA_AUDIO,
                        )
                } else {
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                }
                val hasAudioPermission = audioPermission.all { permission ->
                    ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED
                }
                hasAudioPermission
            }
        }
    }

}
