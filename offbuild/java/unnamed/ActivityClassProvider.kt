/*
 * Declares one contract: implementers return a Class object through getActivityClass.
 */
package unnamed

interface ActivityClassProvider {
    fun getActivityClass(): Class<*>
}
