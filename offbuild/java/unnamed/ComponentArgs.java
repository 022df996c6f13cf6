/*
 * Abstract holder that exposes a component's settings and its Android context.
 */
package unnamed;

import android.content.Context;

public abstract class ComponentArgs {
    public abstract ComponentSettings getSettings();
    public abstract Context getContext();
}
