/*
 * No-op callback for Unit results, with one shared instance.
 */
package unnamed

class UnitResultCallback : (Unit) -> Unit {

    override fun invoke(obj: Unit) {
        // the result is ignored
    }

    companion object {
        @JvmField
        val instance = UnitResultCallback()
    }
}
