package unnamed;

import androidx.lifecycle.MutableLiveData;

/**
 * Callback for the stages of a resource request.
 *
 * @param <T> generic type for success result.
 */
public interface ResultCallback<T> {

    /**
     * Called when the resource request starts.
     */
    void onStart(ResourceRequest resource);

    /**
     * Called when the resource request fails.
     */
    void onError(MutableLiveData error);

    /**
     * Called with the result when the resource is fetched successfully.
     */
    void onSuccess(T data);
}
