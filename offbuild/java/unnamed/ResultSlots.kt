/*
 * Pairs a coroutine context with two arrays of the same size, values and pending, plus an index
 * that starts at zero.
 */
package unnamed

class ResultSlots {
    val context: CoroutineContext
    var index = 0
    val values: Array<Any?>
    val pending: Array<ResultBridge<Any>?>

    constructor(ctx: CoroutineContext, size: Int) {
        context = ctx
        values = arrayOfNulls<Any>(size)
        pending = arrayOfNulls<ResultBridge<Any>>(size)
    }
}
