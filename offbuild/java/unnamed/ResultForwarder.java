/*
 * Success listener that ignores the success value and calls the wrapped ResultCallback with a null
 * result.
 */
package unnamed;

public final class ResultForwarder implements SuccessListener {
    public final AsyncResult.Callback callback;

    public ResultForwarder(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        ((ResultCallback) this.callback).onResult(null);
    }
}
