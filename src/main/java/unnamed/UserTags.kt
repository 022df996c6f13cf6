package unnamed

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The messaging tags of the user (all, free, pro): a selected tag subscribes to its general and
 * promotion topics, a deselected one unsubscribes from them. Topic names are
 * "prod-chitro_photo_editor-<general|promotion>-<tag>".
 */
object UserTags {
    private val prefixes = listOf("general", "promotion")

    @JvmStatic
    fun select(tag: String) {
        for (prefix in prefixes) {
            try {
                FirebaseMessaging.getInstance().subscribeToTopic(topic(prefix, tag))
            } catch (e: Exception) {
                Log.e("AppFCM", "subscribeToTopic: ", e)
            }
        }
    }

    @JvmStatic
    fun deselect(tag: String) {
        for (prefix in prefixes) {
            try {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic(prefix, tag))
            } catch (e: Exception) {
                Log.e("AppFCM", "unsubscribeFromTopic: ", e)
            }
        }
    }

    private fun topic(prefix: String, tag: String) = "prod-chitro_photo_editor-$prefix-$tag"
}
