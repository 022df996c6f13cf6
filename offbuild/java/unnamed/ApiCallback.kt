/*
 * Turns an HTTP call's outcome into a Result and passes it to the waiting continuation.
 */
package unnamed

class ApiCallback(private val continuation: RequestContinuation) : ResponseCallback<Any> {
    override fun onResponse(
        call: ApiCall<Any>,
        response: ApiResponse<Any>
    ){
        // Unsuccessful responses become HttpError failures, and onFailure passes its throwable
        // through unchanged.
        if (response.isSuccessful()) continuation.resumeWithWrapper(Result.success(response.body))
        else continuation.resumeWithWrapper(Result.failure(HttpError(response)))
    }

    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        continuation.resumeWithWrapper(Result.failure(t))
    }
}
