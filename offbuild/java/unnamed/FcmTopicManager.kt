/*
 * Groups unrelated helpers: callback and position methods that do nothing or return fixed values,
 * a supply method that reads the current flag values, and companion functions for Firebase Cloud
 * Messaging topics and logging. Every topic function prepends the same fixed prefix to the name it
 * receives, so callers pass only the suffix. Unsubscribing walks each pairing of two prefixes with
 * four postfixes, eight topics in all, and a failure on one topic is logged and skipped so the
 * rest are still tried.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.firebase.messaging.FirebaseMessaging

import org.json.JSONException

class FcmTopicManager() : ErrorListener, PositionSource, ValueSupplier {

    constructor(value: Int) : this()

    constructor(value: Any?) : this()

    override fun onError(error: Throwable?, message: String?, value: Float) {}

    override fun onMessage(message: String?, error: Throwable?) {}

    override fun createRangeInfo(): RangeInfo {
        // The start is one above Long.MIN_VALUE and the end is 0.
        return FixedRangeInfo(-9223372036854775807L, 0L)
    }

    override fun readPosition(input: InputSource?): Long {
        // Reports -1 whatever the input.
        return -1L
    }

    override fun setPosition(position: Long) {}

    override fun supply(): Any? {
        val defaults = FlagDefaults.values
        // Reads the flag source's current content, which must be a FlagValues or a
        // ClassCastException is thrown, and returns its value.
        return (FlagProvider.instance.source.get() as FlagValues).value()
    }

    companion object {
        @JvmField
        val instance = FcmTopicManager()

        @JvmStatic
        fun unsubscribeAllTopics(context: Context?) {
            // Only with a non-null context are the services initialized and FcmSettings.code set;
            // a null context still goes on to unsubscribe.
            context?.let {
               ServiceInitializer.initialize(context)
               FcmSettings.code = 167
            }
            val prefixList = listOf(
                "general",
                "promotion"
            )
            val postfixList = listOf(
                "all",
                "free",
                "ad-free",
                "pro"
            )
            // Eight topics result, e.g. prefix general with postfix ad-free gives the fixed prefix
            // followed by -general-ad-free.
            prefixList.forEach { prefix ->
                postfixList.forEach { postfix ->
                    try {
                        val currentTopic = "prod-chitro_photo_editor-$prefix-$postfix"
                        // The inner catch logs each failure, so the loop continues with the next
                        // topic.
                        try {
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(currentTopic)
                        } catch (e: Exception) {
                            Log.e("AppFCM", "unsubscribeFromTopic: ", e)
                        }
                    } catch (ignored: Exception) { }
                }
            }
        }

        @JvmStatic
        @Throws(InterruptedException::class)
        fun runTopicJob(topic: String) {
            // Builds the prefixed topic, then blocks the calling thread until the TopicJob
            // finishes in an empty context; the method is declared to throw InterruptedException.
            val actualTopic = "prod-chitro_photo_editor-$topic"
            val job = TopicJob(actualTopic, null)
            CoroutineRunner.runBlocking(EmptyContext, job)
        }

        @JvmStatic
        fun unsubscribeFromTopic(topic: String) {
            val actualTopic = "prod-chitro_photo_editor-$topic"
            // A failure is logged and not rethrown.
            try {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(actualTopic)
            } catch (e: Exception) {
                Log.e("AppFCM", "unsubscribeFromTopic: ", e)
            }
        }

        @JvmStatic
        fun logOmidError(message: String?, e: JSONException?) {
            if (OmidFlags.enabled) {
                TextUtils.isEmpty(message)
            }
            // Logs the message with the exception under the OMIDLIB tag.
            Log.e("OMIDLIB", message, e)
        }

        @JvmStatic
        fun addIfNotEmpty(list: ArrayList<String?>, source: ValueSource) {
            // The read value must be a String or null; null and empty strings are skipped, so only
            // non-empty values reach the list.
            val value = source.read() as String?
            if (!TextUtils.isEmpty(value)) {
                list.add(value)
            }
        }
    }
}
