/*
 * Holds static database and coroutine helpers in one object that also acts as a
 * CompletionListener. Each helper stands alone: trigger cleanup, capacity growth, query
 * forwarding, completing a job from a block's result, and copying a map's first entry. onComplete
 * releases the finished task.
 */
package unnamed

import android.database.Cursor
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteQuery
import java.util.Collections
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

object DatabaseUtils : CompletionListener {
    @JvmStatic
    fun dropFtsSyncTriggers(db: SupportSQLiteDatabase) {
        // All names are collected and the cursor is closed before any DROP runs, so the schema is
        // not changed while sqlite_master is still being read.
        val names = ArrayList<String>()
        db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'").use { cursor ->
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0))
            }
        }

        for (name in names) {
            // Only triggers whose names start with this prefix are dropped; all other triggers
            // stay.
            if (name.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS $name")
            }
        }
    }

    @JvmStatic
    fun nextCapacity(current: Int): Int {
        // Example: 12 gives (12 / 0.75 + 1) = 17, 2 gives 3, and a negative value is returned
        // unchanged.
        return if (current < 0) current
        else if (current in 0..2) current + 1 // For small sets, grow linearly
        else if (current < 1 shl 30) (current / 0.75f + 1.0f).toInt() // Leave room for the 0.75 load factor
        else Int.MAX_VALUE // Prevent overflow
    }

    @JvmStatic
    fun query(db: BaseDatabase, sqLiteQuery: SupportSQLiteQuery): Cursor {
        return db.query(sqLiteQuery, null)
    }

    @JvmStatic
    fun executeTransaction(
        blockingDeferred: ScopedJob,
        continuationImpl: ScopedJob,
        block: (ScopedJob, ScopedJob) -> Any?
    ): Any? {
        // The block gets continuationImpl first, the reverse of this method's parameter order, and
        // a throw becomes a FailedResult instead of escaping.
        val result = try {
            block(continuationImpl, blockingDeferred)
        } catch (e: Throwable) {
            FailedResult(e, false)
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        // A suspended block never reaches this line; otherwise the result completes
        // blockingDeferred, and a FailedResult state is rethrown as its cause.
        val state = blockingDeferred.makeCompletingOnce(result)
        // Still waiting for children to finish
        if (state === JobStateSymbols.completingWaitingChildren) return COROUTINE_SUSPENDED
        if (state is FailedResult) throw state.cause
        return JobStateSymbols.unboxState(state)
    }

    @JvmStatic
    fun firstEntryMap(map: LinkedHashMap<*, *>): Map<*, *> {
        // Takes the first entry in iteration order; an empty map throws NoSuchElementException
        // here.
        val entry = map.entries.iterator().next()
        return Collections.singletonMap(entry.key, entry.value)
    }

    /**
     * The task must be a non-null ReleasableTask, or the cast throws.
     */
    override fun onComplete(task: Any?) {
        (task as ReleasableTask).release()
    }
}
