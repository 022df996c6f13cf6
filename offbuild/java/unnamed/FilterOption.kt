/*
 * Abstract filter option with a mutable kind and config; subclasses report enablement, bind a
 * session and build two callbacks.
 */
package unnamed

abstract class FilterOption(
        var kind: Int,
        var config: FilterConfig
) {

    abstract fun isEnabled(): Boolean

    abstract fun bind(session: EditingSession)

    abstract fun createSelectCallback(): (Any?) -> Unit
    abstract fun createCallback(): (Any?) -> Unit
}
