/*
 * On cancellation, with any cause, it calls v on the held list; toString names that list.
 */
package unnamed

import kotlinx.coroutines.internal.a

class RemoveOnCancel(val list: a) : ok() {

    override fun a(cause: Throwable?) {
        list.v()
    }

    override fun toString(): String {
        return "RemoveOnCancel[$list]"
    }
}
