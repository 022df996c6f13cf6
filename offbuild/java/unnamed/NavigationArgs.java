/*
 * Holds, unchanged after construction, a navigation request: route, animation and stack-clearing
 * flags, and an extras bundle.
 */
package unnamed;

import android.os.Bundle;

public final class NavigationArgs {
    public final boolean animated;
    public final boolean clearStack;
    public final Bundle extras;
    public final String route;

    public NavigationArgs(String str, boolean animated, boolean clearStack, Bundle bundle) {
        this.route = str;
        this.animated = animated;
        this.clearStack = clearStack;
        this.extras = bundle;
    }
}
