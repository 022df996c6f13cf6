/*
 * Implementers supply onShow and onHide, neither taking arguments nor returning values.
 */
package unnamed

interface LifecycleListener {
    fun onShow()
    fun onHide()
}
