/*
 * Declares a setup hook that receives an Android Context.
 */
package unnamed

import android.content.Context

interface Initializable {
    fun initialize(context: Context)
}
