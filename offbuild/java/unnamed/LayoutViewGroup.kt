/*
 * Open ViewGroup built with a null context whose addChildView throws NullPointerException and
 * whose onLayout throws AbstractMethodError when called.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

open class LayoutViewGroup protected constructor() : ViewGroup(null) {
    fun addChildView(id: PathDrawer, view: View, flexAttrs: Long) {
        throw NullPointerException()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        throw AbstractMethodError()
    }
}
