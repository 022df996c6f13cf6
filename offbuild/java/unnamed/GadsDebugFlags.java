/*
 * Two boolean config flags, both off by default, for debug logging and web view interception.
 */
package unnamed;

public final class GadsDebugFlags {
    public static final ConfigFlag DEBUG_LOGGING_ENABLED =
            ConfigFlag.booleanFlag("gads:debug_logging_feature:enable", false);
    public static final ConfigFlag INTERCEPT_WEB_VIEW =
            ConfigFlag.booleanFlag("gads:debug_logging_feature:intercept_web_view", false);
}
