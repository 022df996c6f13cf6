/*
 * Supplies two attribute id arrays, a helper that passes a push payload's icon or image URL, with
 * a view id, to u03's calls, and builders for MIME codec strings in the hvc1 and avc1 forms. The
 * helpers share no state; only the constant arrays live in the object.
 */
package unnamed

import android.app.Notification
import android.util.Log
import android.widget.RemoteViews
import com.welvaria.photoeditor.R
import java.util.Locale

object CodecHelper {

    val keylineAttrs = intArrayOf(R.attr.keylines, R.attr.statusBarBackground)

    val behaviorAttrs = intArrayOf(android.R.attr.layout_gravity, R.attr.layout_anchor, R.attr.layout_anchorGravity, R.attr.layout_behavior, R.attr.layout_dodgeInsetEdges, R.attr.layout_insetEdge, R.attr.layout_keyline)

    // NAL unit start code
    private val nalStartCode = byteArrayOf(0x00, 0x00, 0x00, 0x01)
    private val profileLetters = arrayOf("", "A", "B", "C")

    /**
     * notificationViewType 1 uses the payload's icon with R.id.iv_icon and 2 uses its image with
     * R.id.iv_feature; a null or empty URL skips the call, and other types do nothing. Any
     * exception, including the one thrown for type 0, is caught and logged, never rethrown.
     */
    fun showNotificationLogo( pushNotification: PushNotification, largeIcon: Int, notification: Notification, contentView: RemoteViews, notificationViewType: Int){
        try {
            when (notificationViewType) {
                1 -> {
                    val imageUrl = pushNotification.icon
                    if (!imageUrl.isNullOrEmpty()) {
                        u03.d().e(imageUrl)
                            .b(
                                contentView,
                                R.id.iv_icon,
                                largeIcon,
                                notification
                            )
                    }
                }
                2 ->{
                    val imageUrl = pushNotification.image
                    if (!imageUrl.isNullOrEmpty()) {
                        u03.d().e(imageUrl)
                            .b(
                                contentView,
                                R.id.iv_feature,
                                largeIcon,
                                notification
                            )
                    }
                }
                // 0 stands for a missing view type
                0 -> {
                    throw NullPointerException()
                }
                else ->{

                }
            }
        }
        catch (e: Exception) {
            Log.e("FCM_Service", "sendNotification: logo load error", e)
        }
    }

    /**
     * Example: profileSpace 1, tierFlag false, profileIdc 1, profileCompatibility 0x6, levelIdc 93
     * and constraint bytes B0 0 0 0 0 0 give hvc1.A1.6.L93.B0. profileSpace must be 0 to 3, and
     * constraintBytes needs at least six entries because the trim loop reads index 5 first.
     */
    fun buildHevcCodecString(
        profileSpace: Int,
        tierFlag: Boolean,
        profileIdc: Int,
        profileCompatibility: Int,
        constraintBytes: IntArray,
        levelIdc: Int
    ): String? {
        var result = String.format(
            Locale.US,
            "hvc1.%s%d.%X.%c%d",
            profileLetters[profileSpace],
            profileIdc,
            profileCompatibility, if (tierFlag) 'H' else 'L',
            levelIdc
        )
        // trailing zero constraint bytes are left out
        var trail_zeros = 6
        while (trail_zeros > 0 && constraintBytes[trail_zeros - 1] == 0) trail_zeros--
        for (i in 0 until trail_zeros) {
            var constraintByte = String.format(".%02X", constraintBytes[i])
            result += constraintByte
        }
        return result
    }

    fun buildAvcCodecString(
        profile: Int,
        profile_compatibility: Int,
        level: Int
    ): String? {
        // Each value prints as two uppercase hex digits, so 100, 0, 40 gives avc1.640028.
        return String.format("avc1.%02X%02X%02X", profile, profile_compatibility, level)
    }

}
