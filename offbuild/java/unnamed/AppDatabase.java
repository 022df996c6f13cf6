/*
 * Abstract database type with four abstract DAO getters that a concrete subclass must implement.
 */
package unnamed;

public abstract class AppDatabase extends BaseDatabase {
    public abstract UserDao getUserDao();

    public abstract SessionDao getSessionDao();

    public abstract SettingsDao getSettingsDao();

    public abstract CacheDao getCacheDao();
}
