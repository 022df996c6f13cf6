/*
 * Stateless callback that ignores its argument and always returns Unit.
 */
package unnamed

// Class: NoOpCallback3
object NoOpCallback3 : Function1<Unit?, Unit?> {
    override fun invoke(unit: Unit?): Unit? = Unit
}
