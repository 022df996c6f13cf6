/*
 * Data class carrying push notification content; the channel settings, priority and campaign are
 * required, and every other field may be null.
 */
package unnamed

data class PushNotification (
    val title: String?,
    val shortDesc: String?,
    val longDesc: String?,
    val icon: String?,
    val image: String?,
    val packageName: String?,
    val deepLinkUrl: String?,
    val minimumAppVersionCode: String?,
    val channelId: String,
    val channelName: String,
    val channelDescription: String,
    val priority: String,
    val campaign: String

    )
