package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given CategoryResponse2 rows into the LightFx table in one transaction; a clash aborts the
 * whole batch.
 */
public final class InsertLightFxCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;
    public final CategoryResponse2[] collection;

    public InsertLightFxCallable(final EffectDaoImpl dao, final CategoryResponse2[] collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfLightFxEffect.insert(collection);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
