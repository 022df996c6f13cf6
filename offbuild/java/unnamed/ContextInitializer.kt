/*
 * Implements Initializable with an initialize step that does nothing with the context.
 */
package unnamed

import android.content.Context

class ContextInitializer : Initializable {
    override fun initialize(context: Context) {
    }
}
