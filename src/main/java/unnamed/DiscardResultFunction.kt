package unnamed

/**
 * A function that ignores its [Unit] argument and returns [Unit].
 */
object DiscardResultFunction : (Unit) -> Unit {

    /**
     * Returns Unit for any call; one shared instance serves as a no-op callback.
     */
    override fun invoke(result: Unit) = Unit
}
