/*
 * Builds asynchronous Handlers for any Looper, and eagerly creates one main-looper dispatcher when
 * the object is first used, leaving it null if that fails.
 */
package unnamed

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlerFactory {

    @Volatile
    private var choreographer: Choreographer? = null

    private val mainDispatcher: MainHandlerDispatcher? =
        runCatching { MainHandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()

    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper): Handler {
        return when {
            // From API 28 the static Handler.createAsync is looked up reflectively. Below that,
            // the three-argument constructor is tried with async set to true, and a plain Handler
            // is used when that constructor does not exist.
            Build.VERSION.SDK_INT >= 28 -> {
                Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }

            else -> {
                val constructor = try {
                    Handler::class.java.getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
                } catch (_: NoSuchMethodException) {
                    null
                }

                if (constructor != null) {
                    constructor.newInstance(looper, null, true)
                } else {
                    Handler(looper)
                }
            }
        }
    }
}
