/*
 * Adds no members to ReceiverBase, so all of its behavior comes from that base class.
 */
package unnamed;

public final class NoOpReceiver extends ReceiverBase {
}
