/*
 * Gson-mapped pair of an event id and its timestamp.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class UserEvent(
    @SerializedName("eventId") val eventId: Int,
    @SerializedName("timestamp") val timestamp: Long
)
