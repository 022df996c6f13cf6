/*
 * Collects unique string tags in a shared set and appends each newly added tag to a
 * comma-separated string under the class lock.
 */
package unnamed;

import java.util.HashSet;

public final class ModuleRegistry {
    public static final HashSet<String> registered = new HashSet<>();
    public static String tags = "media3.common";

    public static synchronized void register(String tag) {
        // A repeated tag makes add return false, so the string never gets the same tag twice.
        if (registered.add(tag)) {
            tags += ", " + tag;
        }
    }
}
