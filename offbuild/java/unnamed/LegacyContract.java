/*
 * Deprecated holder for an empty, deprecated Callback marker interface.
 */
package unnamed;

@Deprecated
public abstract class LegacyContract {
    @Deprecated
    public interface Callback {
    }
}
