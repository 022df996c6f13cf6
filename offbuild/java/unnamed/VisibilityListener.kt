/*
 * A pair of callbacks for becoming visible and becoming hidden.
 */
package unnamed

interface VisibilityListener {
    fun onVisible()
    fun onHidden()
}
