/*
 * Final subclass that hands its Activity unchanged to ActivityBridge and adds nothing.
 */
package unnamed;

import android.app.Activity;

public final class ActivityBridge2 extends ActivityBridge {
    public ActivityBridge2(Activity activity) {
        super(activity);
    }
}
