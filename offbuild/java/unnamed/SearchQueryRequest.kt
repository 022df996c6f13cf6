/*
 * Exposes a query string as a ModelProvider name.
 */
package unnamed

// Class: SearchQueryRequest
class SearchQueryRequest(
    private val query: String
) : ModelProvider {

    override fun getName(): String = query

    /**
     * The callback is ignored.
     */
    override fun setCallback(bundleCallback: FieldWriter) {
    }
}
