/*
 * Copies a ProcessorHandler's entries into its own map at construction, so later changes to the
 * handler's map do not reach this builder. build copies that snapshot into a new BuiltOptions.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;

@Deprecated
public final class OptionsBuilder {
    public final ProcessorHandler options;
    public final HashMap values;
    public final Executor executor;

    public OptionsBuilder(ProcessorHandler processorHandler, AdConfig adConfig) {
        this.options = processorHandler;
        this.values = new HashMap(processorHandler.entries);
        this.executor = adConfig;
    }

    public final BuiltOptions build() {
        BuiltOptions builtOptions = new BuiltOptions(this);
        builtOptions.values.putAll(this.values);
        return builtOptions;
    }
}
