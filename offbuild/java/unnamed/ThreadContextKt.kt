/*
 * Saves and restores the thread-context elements of a TaskContext. Counting folds the context to
 * 0, to the lone element, or to the element count. updateThreadContext uses that result to update
 * the elements and returns their previous states. restoreThreadContext takes that return value and
 * puts the states back, in reverse order when there are several.
 */
package unnamed

/**
 * Marks a context with no thread elements, so restoring does nothing.
 */
@JvmField
val NO_THREAD_ELEMENTS = Token("NO_THREAD_ELEMENTS")

/** Returns the first thread context element found while folding a context. */
object ThreadElementFinder : LambdaBase(2), TwoArgFunction {
    override fun invoke(found: Any?, element: Any?): Any? {
        // Keeps the first element found; later elements are ignored.
        var result = found as ResultBridge<*>?
        if (result == null) {
            result = element as? ResultBridge<*>
        }
        return result
    }
}

/** Counts thread context elements; yields the element itself when it is the only one. */
object ThreadContextCounter : LambdaBase(2), TwoArgFunction {
    override fun invoke(result: Any?, element: Any?): Any? {
        if (element is ResultBridge<*>) {
            // Starting from 0, the first element returns itself; the second sees a non-Int and
            // returns 2, the third 3.
            val count = (result as? Int) ?: 1
            return if (count == 0) element else count + 1
        }
        return result
    }
}

/** Updates each thread context element and records its previous state. */
object UpdateStateFunction : LambdaBase(2), TwoArgFunction {
    override fun invoke(oldState: Any?, element: Any?): Any? {
        val state = oldState as ResultSlots
        if (element is ResultBridge<*>) {
            // The element's state goes in the next slot, and the element goes at the same index in
            // pending.
            val value = element.getLabel(state.context)
            val index = state.index
            state.values[index] = value
            state.index = index + 1
            @Suppress("UNCHECKED_CAST")
            state.pending[index] = element as ResultBridge<Any?>
        }
        return state
    }
}

fun TaskContext.threadContextElements(): Any =
    fold(0, ThreadContextCounter)!!


fun TaskContext.updateThreadContext(oldState: Any?): Any? {
    // A null oldState means the context is counted afresh.
    val countOrElement = oldState ?: threadContextElements()
    @Suppress("IMPLICIT_CAST_TO_ANY", "DEPRECATED_IDENTITY_EQUALS")
    return when {
        // Zero elements yield the token, with nothing updated.
        countOrElement === 0 -> NO_THREAD_ELEMENTS
        countOrElement is Int -> fold(ResultSlots(this, countOrElement), UpdateStateFunction)
        else -> (countOrElement as ResultBridge<*>).getLabel(this)
    }
}

fun restoreThreadContext(context: TaskContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    when (oldState) {
        is ResultSlots -> oldState.pending.indices.reversed().forEach {
            // Elements are restored last-updated first.
            oldState.pending[it]!!.onResult(oldState.values[it])
        }
        else -> (context.fold(null, ThreadElementFinder) as ResultBridge<Any?>).onResult(oldState)
    }
}
