/*
 * An open CoroutineBase subclass that adds no members, passing context and active straight
 * through.
 */
package unnamed

open class BufferedFlow<T>(context: ScopeContext, active: Boolean) : CoroutineBase<T>(context, active) {

}
