package unnamed

/**
 * Each JSON key matches its property name, so a renamed property keeps its key.
 */
data class Sticker(
    @JsonField("id")
    val id: Int,

    @JsonField("thumbnail")
    val thumbnail: String,

    @JsonField("filename")
    val filename: String
)
