/*
 * Computes a value once, on the first read, and caches it. The volatile field starts at the
 * DebugStrings sentinel, which means no value has been stored yet. A read first checks the field
 * without locking, then checks it again inside a lock on this instance. That second check lets
 * only one thread run the initializer. The initializer is cleared afterwards, so the lambda is not
 * kept. toString never triggers initialization.
 */
package unnamed

import java.io.Serializable

class LazyValue<out T>(private var initializer: (() -> T)?) : Serializable {

    @Volatile
    private var _value: Any? = DebugStrings

    private val lock: Any = this

    /** Gets the lazy value, initializing it if necessary in a thread-safe manner. */
    val value: T
        get() {
            val v1 = _value
            if (v1 !== DebugStrings) {
                @Suppress("UNCHECKED_CAST")
                return v1 as T
            }
            // Another thread may have stored the value between the unlocked check and taking the
            // lock, so the field is checked again here.
            return synchronized(lock) {
                val v2 = _value
                if (v2 !== DebugStrings) {
                    @Suppress("UNCHECKED_CAST")
                    v2 as T
                } else {
                    initializer!!().also {
                        _value = it
                        initializer = null
                    }
                }
            }
        }


    override fun toString(): String =
        if (_value !== DebugStrings) value.toString() else "Lazy value not initialized yet."
}
