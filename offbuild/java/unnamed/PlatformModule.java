/*
 * Registers a "getVersion" method under the module name "internal.platform"; calling the module
 * itself returns Value.NONE.
 */
package unnamed;

import java.util.List;

public final class PlatformModule extends ModuleBase {
    public PlatformModule() {
        super("internal.platform");
        this.methods.put("getVersion", new GetVersionFunction());
    }

    @Override
    public final Value invoke(EvalContext context, List list) {
        return Value.NONE;
    }
}
