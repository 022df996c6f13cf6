/*
 * Caches one boolean SharedPreferences entry, reading it lazily on the first getValue and writing
 * through with apply on setValue.
 */
package unnamed;

import android.content.SharedPreferences;

public final class BooleanPreference {
    public final boolean defaultValue;
    public boolean loaded;
    public final PreferenceStore storage;
    public boolean cachedValue;
    public final String key;

    public BooleanPreference(PreferenceStore store, String key, boolean defaultValue) {
        this.storage = store;
        Checks.checkNotEmpty(key);
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value) {
        SharedPreferences.Editor edit = this.storage.getPreferences().edit();
        edit.putBoolean(this.key, value);
        edit.apply();
        this.cachedValue = value;
    }

    public final boolean getValue() {
        // After the first read, calls return cachedValue, which setValue keeps in step with every
        // value it writes.
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = this.storage.getPreferences().getBoolean(this.key, this.defaultValue);
        }
        return this.cachedValue;
    }
}
