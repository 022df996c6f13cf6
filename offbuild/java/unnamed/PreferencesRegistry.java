/*
 * Tracks SharedPreferences files by name, attaches one change forwarder per file, and keeps a list
 * of PreferenceListener objects. Both methods synchronize on the registry, so the map and the list
 * are guarded by the same lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;

public final class PreferencesRegistry {
    public final Context context;
    public final HashMap preferencesByName = new HashMap();
    public final ArrayList listeners = new ArrayList();
    public final AdBaseLogger logger;

    public PreferencesRegistry(Context context, AdBaseLogger adBaseLogger) {
        this.context = context;
        this.logger = adBaseLogger;
    }

    public final synchronized void registerPreferences(String str) {
        // A name that is already registered is ignored, so repeated calls never attach a second
        // forwarder.
        if (this.preferencesByName.containsKey(str)) {
            return;
        }
        // The reserved name __default__ selects the default preferences; any other name opens a
        // named file in private mode.
        SharedPreferences preferences = "__default__".equals(str) ? PreferenceManager.getDefaultSharedPreferences(this.context) : this.context.getSharedPreferences(str, 0);
        PreferenceChangeForwarder listener = new PreferenceChangeForwarder(this, str);
        // The map keeps a strong reference to the forwarder, which matters because
        // SharedPreferences holds listeners only weakly.
        this.preferencesByName.put(str, listener);
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public final synchronized void addListener(PreferenceListener preferenceListener) {
        this.listeners.add(preferenceListener);
    }
}
