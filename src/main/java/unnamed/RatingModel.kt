package unnamed

/**
 * The fields are private and map to the JSON keys rating, session_id and feedback.
 */
data class RatingModel(
    @JsonField("rating") private val rating: Int,
    @JsonField("session_id") private val session_id: Int,
    @JsonField("feedback") private val feedback: String
)
