/*
 * Bridges an API call's callback to a continuation. A successful response with a body resumes with
 * that body. A successful response with a null body resumes with a failure whose
 * KotlinNullPointerException names the service method. An unsuccessful response or a transport
 * failure also resumes with a failure.
 */
package unnamed

internal class ResponseCallback(private val continuation: ContinuationCallback) : ApiCallback<Any> {
    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
        if (response.isSuccessful) {
            val body = response.body
            // The method comes from the request's MethodHolder tag; if that tag is absent, the !!
            // throws here and the continuation is never resumed.
            if (body == null) {
                // Report which service method returned a null body
                val exception = MethodHolder::class.java.cast(call.request().tags.get(MethodHolder::class.java))!!.method
                    .let {
                        // The message joins the declaring class's fully qualified name, a dot and
                        // the method name.
                        val clazz = it.declaringClass
                        KotlinNullPointerException(
                            "Response from " +
                                    clazz.name +
                                    '.' +
                                    it.name +
                                    " was null but response body type was declared as non-null"
                        )
                    }
                continuation.resumeWith(ResultChecks.failure(exception))
            } else {
                continuation.resumeWith(body)
            }
        } else {
            // The whole response goes into ApiException, not just its status.
            continuation.resumeWith(ResultChecks.failure(ApiException(response)))
        }
    }

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        continuation.resumeWith(ResultChecks.failure(t))
    }
}
