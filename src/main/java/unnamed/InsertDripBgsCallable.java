package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given DripBGCategoryResponse rows into the DripBG table in one transaction; a clash aborts the
 * whole batch.
 */
public final class InsertDripBgsCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;
    public final DripBGCategoryResponse[] collection;

    public InsertDripBgsCallable(final EffectDaoImpl dao, final DripBGCategoryResponse[] collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfDripBgEffect.insert(collection);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
