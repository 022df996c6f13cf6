package unnamed

/**
 * A function that ignores its [Unit] argument.
 */
object IgnoreResultFunction2 : (Unit) -> Unit {

    /**
     * Does nothing; behaves the same as DiscardResultFunction.
     */
    override fun invoke(result: Unit) { /* DO NOTHING */ }
}
