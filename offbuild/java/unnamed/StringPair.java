/*
 * Value type pairing a key string with a value string, implemented by AutoValue.
 */
package unnamed;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class StringPair {
    public abstract String value();

    public abstract String key();
}
