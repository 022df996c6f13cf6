/*
 * Implements both database-helper interfaces, but the constructor and each throwing member force a
 * null through !!, which raises NullPointerException; getScope alone returns null.
 */
package unnamed

// Placeholder helper: every member except getScope throws.
class DatabaseHelperStub : DatabaseOpenHelper, ScopeProvider2 {
    init {
        val stub: Nothing? = null
        stub!!
    }

    override fun getWritableDatabase(): SqliteDatabaseConnection {
        val stub: Nothing? = null
        return stub!!
    }

    override fun getScope(): DatabaseOpenHelper? = null

    override fun close() {
        val stub: Nothing? = null
        stub!!
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        val stub: Nothing? = null
        stub!!
    }
}
