package unnamed

class DualCallback(
    private val firstCallback: FirstCallback?,
    private val secondCallback: SecondCallback?,
) : (Unit) -> Unit {
    /**
     * Runs first, then second; a null callback is skipped.
     */
    override fun invoke(p1: Unit) {
        firstCallback?.invoke()
        secondCallback?.invoke()
    }
}
