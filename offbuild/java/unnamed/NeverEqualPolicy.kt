/*
 * Mutation policy whose equivalence check returns false for every pair, identical values included.
 */
package unnamed

internal object NeverEqualPolicy : SnapshotMutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?) = false

    override fun toString() = "NeverEqualPolicy"
}
