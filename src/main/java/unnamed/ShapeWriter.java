package unnamed;

/**
 * Gives the app's remote configuration object (AppUtils implements it over RemoteConfigHolder).
 */
public interface ShapeWriter {
    Object getRemoteConfig();
}
