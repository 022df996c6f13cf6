/*
 * Submits the argument, cast to a nullable list, to the owner's items.
 */
package unnamed

class ListForwardingLambda(val owner: AdStatusViewModel) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        owner.items.submitList(p1 as List<*>?)
    }
}
