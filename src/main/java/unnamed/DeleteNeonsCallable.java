package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Empties the Neon table with the dao's shared delete statement, in one transaction. The
 * statement is released whether or not the delete succeeds.
 */
public final class DeleteNeonsCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;

    public DeleteNeonsCallable(final EffectDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteNeons.acquire();
        try {
            dao.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                dao.__db.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.__db.endTransaction();
            }
        } finally {
            dao.__preparedStmtOfDeleteNeons.release(_stmt);
        }
    }
}
