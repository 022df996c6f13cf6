/*
 * Finds Throwable.addSuppressed by reflection once, when SuppressedMethodCache is first used, and
 * calls it through addSuppressedSafely when it was found. newStrategy supplies a
 * ThreadLocalRandomSource unless a subclass overrides it.
 */
package unnamed

import java.lang.reflect.Method

open class ThrowableSuppressor2 {

    open fun newStrategy(): s63 = ThreadLocalRandomSource()

    open fun addSuppressedSafely(cause: Throwable, exception: Throwable) {
        // The safe call skips the call when the lookup found nothing, and errors thrown by invoke
        // reach the caller.
        SuppressedMethodCache.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodCache {
        @JvmField
        val addSuppressedMethod: Method? = run {
            val methods = Throwable::class.java.methods
            // Matching both the name and a single Throwable parameter keeps any other overload
            // from being picked.
            val addSuppressed = methods.firstOrNull { method ->
                method.name == "addSuppressed"
                        && method.parameterTypes.size == 1
                        && method.parameterTypes[0] == Throwable::class.java
            }

            // Looks up getSuppressed as well; the result is not used
            methods.firstOrNull { it.name == "getSuppressed" }

            addSuppressed
        }
    }
}
