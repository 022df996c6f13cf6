package unnamed

/**
 * Collects the sequence into a list; empty and single-element results use the compact read-only lists.
 */
fun <T> Sequence<T>.toList(): List<T> {
    val list = ArrayList<T>()
    for (item in this) {
        list.add(item)
    }
    // Larger results return the ArrayList itself rather than a copy.
    return when (list.size) {
        0 -> emptyList()
        1 -> listOf(list[0])
        else -> list
    }
}
