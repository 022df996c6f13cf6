/*
 * Subscribes to a messaging topic, logging any exception instead of rethrowing it.
 */
package unnamed

import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging

class SubscribeFromTopic(val topic: String) {
    suspend fun invokeSuspend(): Any {
        return try {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
        } catch (e: Exception) {
            Log.e("InverseFCM", "subscribeFromTopic: ", e)
        }
    }
}
