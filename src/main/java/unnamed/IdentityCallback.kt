/*
 * Singleton callback that accepts only Unit, fails on the cast otherwise, and returns Unit.
 */
package unnamed

class IdentityCallback : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        p1 as kotlin.Unit
        return kotlin.Unit
    }

    companion object {
        @JvmField
        val INSTANCE = IdentityCallback()
    }

}
