/*
 * y resumes the continuation through h: an xz state from z().N() goes through xd8.j of its a, and
 * any other state goes through vc8.c; j calls y.
 */
package unnamed

public class ContinuationResumer<T>(continuation: p22.a<T>) : o22() {
    @JvmField
    val continuation: gu<T> = continuation

    override fun y(cause: Throwable?) {
        val state = z().N()
        if (state is xz) {
            continuation.h(xd8.j(state.a))
        } else {
            continuation.h(vc8.c(state))
        }
    }

    override fun j(cause: Any?): Any {
        y(cause as Throwable?)
        return Unit
    }
}
