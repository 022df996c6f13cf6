package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given CategoryResponse rows into the Neon table in one transaction; a clash aborts the
 * whole batch.
 */
public final class InsertNeonsCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;
    public final CategoryResponse[] collection;

    public InsertNeonsCallable(final EffectDaoImpl dao, final CategoryResponse[] collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfNeonEffect.insert(collection);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
