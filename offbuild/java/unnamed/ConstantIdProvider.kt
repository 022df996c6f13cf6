/*
 * Reports the constructor id as its size; reset does nothing.
 */
package unnamed

class ConstantIdProvider(@JvmField val id: Int) : IdProvider {
    override val size: Int
        get() = id

    override fun reset() {
    }
}
