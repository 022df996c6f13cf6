/*
 * Runs the DAO's shared deleteCutoutBgQuery statement inside one transaction. It acquires the
 * statement and opens the transaction, calls getPosition on it, and marks success. The finally
 * block ends the transaction and then returns the statement to the DAO, whether or not the call
 * throws.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DatabaseCleanupTask implements Callable {
    public final EffectDaoImpl dao;

    public DatabaseCleanupTask(final EffectDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Object call() throws Exception {
        final SharedSqliteStatement deleteCutoutBgQuery = this.dao.deleteCutoutBgQuery;
        final MediaTimeSource acquire = deleteCutoutBgQuery.acquire();
        final BaseDatabase database = this.dao.database;
        database.beginTransaction();
        try {
            // If this throws, setTransactionSuccessful is skipped, so endTransaction closes an
            // unmarked transaction.
            acquire.getPosition();
            database.setTransactionSuccessful();
            return c74.a;
        }
        finally {
            database.endTransaction();
            deleteCutoutBgQuery.release(acquire);
        }
    }
}
