package unnamed;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts the given DripStickerCategoryResponse rows into the DripSticker table in one transaction; a clash aborts the
 * whole batch.
 */
public final class InsertDripStickersCallable implements Callable<Unit> {
    public final EffectDaoImpl dao;
    public final DripStickerCategoryResponse[] collection;

    public InsertDripStickersCallable(final EffectDaoImpl dao, final DripStickerCategoryResponse[] collection) {
        this.dao = dao;
        this.collection = collection;
    }

    @Override
    public Unit call() throws Exception {
        dao.__db.beginTransaction();
        try {
            dao.__insertionAdapterOfDripStickerEffect.insert(collection);
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
