/*
 * Runs inserts through one shared SQLite statement. Each method acquires the statement, calls the
 * subclass's bind for an entity, then calls getDuration on the bound statement. The statement is
 * released in a finally block, so it goes back even when bind throws.
 */
package unnamed

internal abstract class EntityInserter<T>(database: BaseDatabase) :
    SharedSqliteStatement(database) {
    abstract fun bind(statement: MediaTimeSource?, entity: T)

    fun insert(entity: T) {
        val statement = acquire()
        try {
            bind(statement, entity)
            statement.getDuration()
        } finally {
            release(statement)
        }
    }

    /**
     * An empty array or list acquires and releases the statement without binding. Otherwise every
     * element reuses the same statement and is rebound before each getDuration call.
     */
    fun insertAll(entities: Array<T>) {
        val statement = acquire()
        try {
            for (value in entities) {
                bind(statement, value)
                statement.getDuration()
            }
        } finally {
            release(statement)
        }
    }

    fun insertAll(entities: List<T>) {
        val statement = acquire()
        try {
            val iterator = entities.iterator()
            while (iterator.hasNext()) {
                val entity = iterator.next()
                bind(statement, entity)
                statement.getDuration()
            }
        } finally {
            release(statement)
        }
    }
}
