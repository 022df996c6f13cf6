package unnamed

/**
 * Simple two-direction sort order.
 */
enum class SortOrder2 {

    /**
     * Ascending order.
     */
    ASC,

    /**
     * Descending order.
     */
    DESC
}
