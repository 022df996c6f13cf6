package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given CutoutBackground rows into the CutoutBG table in one transaction; a clash aborts the
 * whole batch.
 */
public final class InsertCutoutBgsCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;
    public final CutoutBackground[] collection;

    public InsertCutoutBgsCallable(final EffectDaoImpl dao, final CutoutBackground[] collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfCutoutBackground.insert(collection);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
