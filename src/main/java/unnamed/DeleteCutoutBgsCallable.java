package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Empties the CutoutBG table with the dao's shared delete statement, in one transaction. The
 * statement is released whether or not the delete succeeds.
 */
public final class DeleteCutoutBgsCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;

    public DeleteCutoutBgsCallable(final EffectDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteCutoutBgs.acquire();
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
            dao.__preparedStmtOfDeleteCutoutBgs.release(_stmt);
        }
    }
}
