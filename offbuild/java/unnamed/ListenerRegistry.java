/*
 * Registers and unregisters player listeners; add and remove take different listener types.
 */
package unnamed;

public interface ListenerRegistry {
    void addListener(PlayerListener exoPlayerListener);
    void removeListener(PlayerCallback exoPlayerListener);
}
