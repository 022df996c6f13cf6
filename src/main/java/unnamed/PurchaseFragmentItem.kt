package unnamed

/**
 * A feedback reason: key is what the report carries, title what the dialog shows.
 */
data class PurchaseFragmentItem(
    val key: String,
    val title: String
)
