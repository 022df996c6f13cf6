/*
 * Lets an operation on a node go ahead only while the owner's current state is still the same
 * object as expected, checked by identity; otherwise it yields the NOT_REMOVED marker.
 */
package unnamed

class ConditionalRemoveOp(
    node: kotlinx.coroutines.internal.a,
    val owner: JobHolder,
    val expected: Any?
) : kotlinx.coroutines.internal.a.a_2(node) {
    override fun c(affected: Any?): Symbol? {
        return if (owner.currentState() === expected) null else Markers.NOT_REMOVED
    }

}
