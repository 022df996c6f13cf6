/*
 * On API 26 and 27 only, passes a coroutine exception to the handler returned by Thread's
 * getUncaughtExceptionPreHandler, which is looked up by reflection and cached.
 */
package unnamed

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier

internal class PreHandlerExceptionHandler : j(o50.a.a), o50 {
  /**
   * The value this means the lookup has not run yet; a failed lookup stores null, so it is never
   * retried.
   */
  @Volatile
  private var _preHandler: Any? = this

  override fun t(context: k50, exception: Throwable) {
    // Only API levels 26 and 27 are handled
    if (Build.VERSION.SDK_INT !in Build.VERSION_CODES.O until Build.VERSION_CODES.P) return
    var method = _preHandler
    if (method === this) {
      method = runCatching {
        val method = Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler")
        if (Modifier.isPublic(method.modifiers) && Modifier.isStatic(method.modifiers)) method else null
      }.getOrNull()
      _preHandler = method
    }
    ((method as Method?)?.invoke(null) as? Thread.UncaughtExceptionHandler)
        ?.uncaughtException(Thread.currentThread(), exception)
  }
}
