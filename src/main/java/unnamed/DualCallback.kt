/*
 * Runs onAction, then prepareUri, skipping whichever callback is null.
 */
package unnamed

class DualCallback(
    private val firstCallback: ResetFlagCallback?,
    private val secondCallback: FileUriProvider?,
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        firstCallback?.onAction()
        secondCallback?.prepareUri()

    }
}
