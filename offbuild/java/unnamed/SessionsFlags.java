/*
 * Registers three session measurement flags that all default to true, but keeps and exposes only
 * the reset-and-enable flag. prepare does nothing.
 */
package unnamed;

import android.net.Uri;

public final class SessionsFlags implements SessionFlagProvider {
    public static final Flag resetAndEnableFlag;

    static {
        Uri uri = FlagUris.contentUri();
        FlagFactory factory = new FlagFactory(uri, false, true);
        resetAndEnableFlag = factory.createBoolean("measurement.client.sessions.check_on_reset_and_enable2", true);
        // The Flag objects returned for these two names are not kept.
        factory.createBoolean("measurement.client.sessions.check_on_startup", true);
        factory.createBoolean("measurement.client.sessions.start_session_before_view_screen", true);
    }

    @Override
    public final boolean checkOnResetAndEnable() {
        return ((Boolean) resetAndEnableFlag.get()).booleanValue();
    }

    @Override
    public final void prepare() {
    }
}
