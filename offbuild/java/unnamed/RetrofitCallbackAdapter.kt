/*
 * Bridges a callback-style call to a continuation: method a resumes it with a success holding the
 * whole response, and method b resumes it with a failure carrying the throwable.
 */
package unnamed

class RetrofitCallbackAdapter(continuation: ContinuationCallbackImpl<Any?>):
    mt<Any> {
        val callback: ContinuationCallback<Any?> = continuation

        override fun a(call: ht<Any>, response: rc3<Any>) {
                callback.resume(Result.success(response))
        }

        override fun b(call: ht<Any>, t: Throwable) {
        val result = Result.failure<Any?>(t)
        callback.resume(result)
        }

    }
