package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given BackgroundEffectCategoryResponse rows into the BgEffect table in one transaction; a clash aborts the
 * whole batch.
 */
public final class InsertBgEffectsCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;
    public final BackgroundEffectCategoryResponse[] collection;

    public InsertBgEffectsCallable(final EffectDaoImpl dao, final BackgroundEffectCategoryResponse[] collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfBgEffect.insert(collection);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
