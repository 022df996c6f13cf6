package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given OverlayCategoryResponse rows into the Overlay table in one transaction; a clash aborts the
 * whole batch.
 */
public final class InsertOverlaysCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;
    public final OverlayCategoryResponse[] collection;

    public InsertOverlaysCallable(final EffectDaoImpl dao, final OverlayCategoryResponse[] collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfOverlayEffect.insert(collection);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
