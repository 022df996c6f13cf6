package unnamed

/**
 * nodes and timestamps are separate lists; nothing here enforces equal lengths.
 */
data class PostEventModel(
    @tj3("nodes") val nodes: List<Int>,
    @tj3("timestamps") val timestamps: List<Long>
)
