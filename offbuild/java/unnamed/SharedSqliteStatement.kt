package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shares a single compiled [SqlStatement] between callers. When the statement is
 * acquired [acquire] callers must invoke [release] when done.
 */
abstract class SharedSqliteStatement(private val database: SqlDatabase) {
    /**
     * True while the shared statement is lent out, so at most one caller holds it at a time.
     */
    private val inUse = AtomicBoolean(false)

    /**
     * Compiled lazily on the first successful acquire, so the main-thread and transaction checks
     * run then.
     */
    private val statement: LazyValue<SqlStatement> = LazyValue(Producer<SqlStatement> {
        val innerSql = createQuery()
        database.assertNotMainThread()
        database.assertNotSuspendingTransaction()
        database.openHelper.writableDatabase.compileStatement(innerSql)
    })

    /**
     * Creates the query represented by this statement.
     */
    protected abstract fun createQuery(): String

    /**
     * Returns the shared statement if no one else holds it, otherwise compiles a new one.
     *
     * When the caller finishes with the statement it must call [release].
     */
    fun acquire(): SqlStatement {
        database.assertNotMainThread()
        // A caller that loses the race gets a freshly compiled statement instead of waiting.
        return if (inUse.compareAndSet(false, true)) {
            statement.value
        } else {
            val sql = createQuery()
            database.assertNotMainThread()
            database.assertNotSuspendingTransaction()
            database.openHelper.writableDatabase.compileStatement(sql)
        }
    }

    /**
     * Must be called by callers to release the statement acquired by [acquire].
     */
    fun release(statement: SqlStatement) {
        // Only the shared instance clears the flag. Releasing a separately compiled statement
        // changes nothing here.
        if (statement === this.statement.value) {
            inUse.set(false)
        }
    }
}
