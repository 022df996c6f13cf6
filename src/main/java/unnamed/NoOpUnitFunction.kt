/*
 * Function from Unit to Unit that does nothing, shared through INSTANCE.
 */
package unnamed

class NoOpUnitFunction : (Unit) -> Unit {
    override fun invoke(value: Unit) {}

    companion object {
        @JvmField
        val INSTANCE = NoOpUnitFunction()
    }
}
