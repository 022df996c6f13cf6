/*
 * Abstract generic base class that passes its database to the SharedSqliteStatement superclass
 * constructor.
 */
package unnamed

abstract class BaseDatabaseRepository<T>(database: BaseDatabase): SharedSqliteStatement(
    database)
