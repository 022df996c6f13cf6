package unnamed

/**
 * A shared single-argument function that ignores its argument and returns Unit.
 */
internal object UnitLambda9 : Function1<Unit, Unit> {
    override operator fun invoke(unit: Unit) = Unit
}
