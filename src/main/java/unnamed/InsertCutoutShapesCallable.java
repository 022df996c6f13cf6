package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given CutoutShapeCategory rows into the CutoutShapes table in one transaction; a clash aborts the
 * whole batch.
 */
public final class InsertCutoutShapesCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;
    public final CutoutShapeCategory[] collection;

    public InsertCutoutShapesCallable(final EffectDaoImpl dao, final CutoutShapeCategory[] collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfCutoutShape.insert(collection);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
