package unnamed;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Empties the CutoutShapes table with the dao's shared delete statement, in one transaction. The
 * statement is released whether or not the delete succeeds.
 */
public final class DeleteCutoutShapesCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;

    public DeleteCutoutShapesCallable(final EffectDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteCutoutShapes.acquire();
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
            dao.__preparedStmtOfDeleteCutoutShapes.release(_stmt);
        }
    }
}
