/*
 * A Gson model for a rating, serialised under the keys rating, session_id and feedback.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class RatingModel(
    @SerializedName("rating") private val rating: Int,
    @SerializedName("session_id") private val session_id: Int,
    @SerializedName("feedback") private val feedback: String
)
