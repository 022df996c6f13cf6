/*
 * Lets callers ask whether a request is still running or has completed.
 */
package unnamed;

public interface ResourceRequest<R> {
    boolean isRunning();

    boolean isComplete();
}
