/*
 * Extends BaseFunction with an Int count; R is covariant, used only as output.
 */
package unnamed

interface Countable<out R> : BaseFunction<R> {

    fun count(): Int
}
