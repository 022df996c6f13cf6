/*
 * Three orderings for items: title, size, or last-modified time.
 */
package unnamed

enum class SortOrder {
    BY_TITLE,
    BY_SIZE,
    BY_DATE_MODIFIED
}
