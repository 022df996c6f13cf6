package unnamed

/**
 * A function that returns a constant value.
 */
class ConstantSupplier(val value: Any?) : ArityFunction<Any?>(0), Producer<Any?> {
    /**
     * Returns the same value on every call; takes no arguments.
     */
    override fun produce(): Any? = value
}
