/*
 * Supplies a transition callback that does nothing, some shared instances, and helpers that build
 * debug strings for continuations.
 */
package unnamed

import android.content.Context
import android.view.View
import kotlin.coroutines.Continuation

class DebugStrings : TransitionCallback {
    override fun onTransition(value: Boolean, context: Context, state: TransitionState) {}

    /**
     * Both bounds getters always throw NullPointerException, whatever view is passed.
     */
    fun getStartBounds(view: View): FloatArray = throw NullPointerException()

    fun getEndBounds(view: View): FloatArray = throw NullPointerException()

    companion object {
        val INSTANCE = DebugStrings()
        val factoryZero = ZeroFactory(0)
        val factoryOne = OneFactory(1)
        val INSTANCE2 = DebugStrings()
        val factoryTwo = TwoFactory(2)

        fun identityHex(target: Any?): String =
            Integer.toHexString(System.identityHashCode(target))

        // Cancellable continuations use their own toString. Others give toString@identity-hex, so
        // a hash of 255 gives the suffix @ff. If toString throws, the class name is used in its
        // place.
        fun describe(continuation: Continuation<*>): String {
            if (continuation is ContinuationWithCancellable) return continuation.toString()
            return try {
                "$continuation@${identityHex(continuation)}"
            } catch (e: Throwable) {
                "${continuation::class.java.name}@${identityHex(continuation)}"
            }
        }
    }
}
