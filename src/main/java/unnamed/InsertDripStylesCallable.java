package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given DripStyleCategoryResponse rows into the DripStyle table in one transaction; a clash aborts the
 * whole batch.
 */
public final class InsertDripStylesCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;
    public final DripStyleCategoryResponse[] collection;

    public InsertDripStylesCallable(final EffectDaoImpl dao, final DripStyleCategoryResponse[] collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfDripStyleEffect.insert(collection);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
