/*
 * A job handle with an optional parent and a hook for reporting child cancellation.
 */
package unnamed

public interface ChildJob : JobHandle {
    public val parent: Parent?

    public fun childCancelled(cause: Throwable): Boolean
}
