/*
 * Wraps one Token and renders itself as Empty[...] around that token's string form.
 */
package unnamed

class EmptyState(val value: Token) {
    override fun toString(): String = "Empty[$value]"
}
