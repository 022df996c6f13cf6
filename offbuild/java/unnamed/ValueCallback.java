package unnamed;

/**
 * Callback that receives one untyped result.
 */
public interface ValueCallback {
    void onResult(Object value);
}
