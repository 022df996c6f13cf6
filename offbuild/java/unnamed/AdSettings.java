/*
 * Declares the accessors of a settings store: an enabled check, a limit, a count, a version,
 * timing values, string reads and writes, event recording, reset and JSON export. Storage is left
 * to implementations.
 */
package unnamed;

import org.json.JSONObject;

public interface AdSettings {

    boolean isEnabled();

    void setLimit(int value);

    int getLimit();

    SettingsData getSettings();

    int getCount();

    String getString(String key);

    int getVersion();

    long getStartTime();

    void setVisible(boolean visible);

    void setIndex(int index);

    void setExpiry(long value);

    long getTimestamp();

    void setDuration(long l);

    long getDuration();

    void reset();

    void recordEvent(String event, String action, boolean force);

    JSONObject toJson();

    void setTimestamp(long l);

    void setMode(int mode);

    void setActive(boolean active);

    void setRetries(int retries);

    void setCompleted(boolean completed);

    void putString(String key, String value);
}
