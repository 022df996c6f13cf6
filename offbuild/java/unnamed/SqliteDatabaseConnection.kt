/*
 * Describes a closeable SQLite connection: raw statements, compiled statements, queries built from
 * a ModelProvider (one of them taking an optional cancellation signal), explicit transaction
 * begin, mark and end calls, and open and lock checks.
 */
package unnamed

import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

interface SqliteDatabaseConnection : Closeable {
    @Throws(SQLException::class)
    fun execSQL(sql: String)

    fun inTransaction(): Boolean

    fun beginTransaction()

    fun endTransaction()

    fun setTransactionSuccessful()

    fun closeConnection()

    fun query(model: ModelProvider): Cursor

    fun compileStatement(sql: String): MediaTimeSource

    fun rawQuery(model: ModelProvider, cancellationSignal: CancellationSignal?): Cursor

    fun isOpen(): Boolean

    fun isDbLocked(): Boolean
}
