/*
 * Callback that clears the owner fragment's isPendingRefresh flag whenever it is invoked.
 */
package unnamed

class DisableFlagAction(private val owner: ImageToolsFragment) : Function1<Unit, Unit> {
    override fun invoke(it: Unit) {
        owner.isPendingRefresh = false
    }

}
