/*
 * A single-method callback that fills a view with a data item. It can be written as a lambda.
 */
package unnamed

import android.view.View

fun interface ViewBinder<VH> {
    fun bindView(holder: View, data: VH)
}
