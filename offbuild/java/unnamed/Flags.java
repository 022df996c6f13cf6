/*
 * Declares three boolean flag definitions, each keyed by its fixed string name and each with a
 * default of false.
 */
package unnamed;

public final class Flags {
    public static final FlagDefinition FORCE_DYNAMITE_LOADING_ENABLED = FlagDefinition.ofBoolean("gad:force_dynamite_loading_enabled", false);
    public static final FlagDefinition FORCE_LOCAL_LOADING_ENABLED = FlagDefinition.ofBoolean("gad:force_local_loading_enabled", false);
    public static final FlagDefinition SDK_CSI_WRITE_TO_FILE = FlagDefinition.ofBoolean("gads:sdk_csi_write_to_file", false);
}
