/*
 * Read-only accessors for settings values; the interface and several of its members are marked
 * deprecated.
 */
package unnamed;

import java.util.Date;
import java.util.Set;

@Deprecated
public interface UserSettings {
    int getMode();

    @Deprecated
    boolean isFlagSet();

    @Deprecated
    Date getDate();

    boolean isEnabled();

    Set<String> getTags();

    @Deprecated
    int getType();
}
