/*
 * Interface for registering change listeners and consumers of Configuration values.
 */
package unnamed;

import android.content.res.Configuration;

public interface ConfigurationListener {

    void addListener(ChangeListener listener);

    void addConfigurationListener(ValueConsumer<Configuration> listener);
}
