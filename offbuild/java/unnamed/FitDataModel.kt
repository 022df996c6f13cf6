package unnamed

/**
 * Properties map to the JSON keys id and filename, so renaming them keeps those keys.
 */
data class FitDataModel(
    @JsonName("id")
    val id: Int,
    @JsonName("filename")
    val filename: String,
)
