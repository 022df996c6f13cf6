/*
 * Exposes two shared defaults: a dispatcher spec and a filter spec.
 */
package unnamed

object DefaultConfig2 {
    val defaultSpec = DefaultDispatcher.SHARED
    val defaultFilter: FilterSpec = FilterSpec.DEFAULT
}
