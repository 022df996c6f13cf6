/*
 * Room data-access code for two tables, Fit and FrameRemote, exposed as suspend-style methods that
 * take a Continuation and hand a Callable to CoroutinesRoom.execute. Reads acquire a
 * RoomSQLiteQuery, map every cursor row to an entity by column name, and always close the cursor
 * and release the query. Writes go through the nested task classes. Each task opens its own
 * transaction and marks it successful only after its statement completes, so an exception rolls
 * the batch back. Fit rows carry their background list as a JSON string made and parsed by the
 * shared converter, and both entity types also store an integer in the uuid column.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class FitDao implements ItemDao {
    public final RoomDatabase database;
    /**
     * Binds Fit entities to the ten-column insert below; the bind positions must match the column
     * list in createQuery.
     */
    public final EntityInsertionAdapter<Fit> fitInsertAdapter;
    public final FrameRemoteInserter frameRemoteInsertAdapter;
    public final FitDeleter fitDeleteQuery;
    public final FrameRemoteDeleter frameRemoteDeleteQuery;
    /**
     * A single Gson-backed converter serves both insert binding and row reading, so
     * fit_backgrounds is written and read in the same JSON form.
     */
    public final GsonProvider2 converter = new GsonProvider2();

    public FitDao(RoomDatabase database) {
        this.database = database;
        this.fitInsertAdapter = new EntityInsertionAdapter<Fit>(database) {
            @Override
            public final String createQuery() {
                // INSERT OR ABORT makes a constraint conflict fail the statement instead of
                // replacing the row. nullif turns a bound 0 into NULL, so an order of 0 is stored
                // as NULL in uuid.
                return "INSERT OR ABORT INTO `Fit` (`id`,`name`,`num_of_model`,`assets_zip`,`thumbnail`,`is_pro`,`version`,`fit_backgrounds`,`modified_date`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Fit entity) {
                Fit fit = entity;
                statement.bindLong(1, (long) fit.getId());
                // Nullable text columns get bindNull rather than a string, and the same pattern
                // repeats for assets_zip and thumbnail.
                if (fit.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fit.getName());
                }
                statement.bindLong(3, (long) fit.getNumOfModels());
                if (fit.getAssetsZip() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, fit.getAssetsZip());
                }
                if (fit.getThumbnail() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, fit.getThumbnail());
                }
                // Booleans are stored as 1 or 0, and the read side treats any nonzero value as
                // true.
                statement.bindLong(6, fit.isPro() ? 1L : 0L);
                statement.bindLong(7, (long) fit.getVersion());
                GsonProvider2 converter = FitDao.this.converter;
                List backgrounds = fit.getFitBackgrounds();

                converter.getClass();
                // The background list must not be null. The check throws before anything is
                // serialized, so the JSON column is always bound as text.
                Intrinsics.checkNotNullParameter(backgrounds, "someObjects");
                String json = converter.gson.toJson(backgrounds);
                Intrinsics.checkNotNullExpressionValue(json, "gson.toJson(someObjects)");
                statement.bindString(8, json);
                // A missing modification timestamp is stored as NULL and read back as a null Long.
                if (fit.getModifiedDateTimestamp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, fit.getModifiedDateTimestamp());
                }

                // The in-memory order value goes into the uuid column, and getItems copies it back
                // into order.
                statement.bindLong(10, (long) fit.order);
            }
        };
        this.frameRemoteInsertAdapter = new FrameRemoteInserter(database);
        this.fitDeleteQuery = new FitDeleter(database);
        this.frameRemoteDeleteQuery = new FrameRemoteDeleter(database);
    }

    @Override
    public final Object getItems(Continuation<? super List<Fit>> continuation) {
        // A query with no bind arguments; it is released in the callable's finally block, after
        // the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Fit", 0);
        // Passed to CoroutinesRoom.execute so that cancelling the coroutine can also cancel the
        // running query.
        CancellationSignal cancellationSignal = new CancellationSignal();

        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = DBUtil.query(FitDao.this.database, statement, false, null);

                ArrayList<Fit> result;

                try {
                    // Columns are found by name, so the mapping does not depend on column order; a
                    // missing column throws before any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int numOfModelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "num_of_model");
                    int assetsZipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assets_zip");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int fitBackgroundsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fit_backgrounds");
                    int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    // Sized to the row count, so adding every row needs no resizing.
                    result = new ArrayList(cursor.getCount());

                    // The outer loop never repeats: the inner loop consumes every row, and then
                    // the list is returned.
                    while (true) {
                        while (cursor.moveToNext()) {
                            int id = cursor.getInt(idIndex);
                            String name = null;
                            if (!cursor.isNull(nameIndex)) {
                                name = cursor.getString(nameIndex);
                            }

                            int numOfModel = cursor.getInt(numOfModelIndex);
                            String assetsZip = null;
                            if (!cursor.isNull(assetsZipIndex)) {
                                assetsZip = cursor.getString(assetsZipIndex);
                            }

                            String thumbnail = null;
                            if (!cursor.isNull(thumbnailIndex)) {
                                thumbnail = cursor.getString(thumbnailIndex);
                            }

                            boolean isPro = cursor.getInt(isProIndex) != 0;
                            int version = cursor.getInt(versionIndex);
                            String backgroundsJson = null;
                            if (!cursor.isNull(fitBackgroundsIndex)) {
                                backgroundsJson = cursor.getString(fitBackgroundsIndex);
                            }

                            GsonProvider2 converter = FitDao.this.converter;
                            converter.getClass();
                            List<FitDataModel> fitBackgrounds;
                            // A NULL fit_backgrounds column yields an empty list. Otherwise the
                            // JSON is parsed with the element type that FitBackgroundListToken
                            // supplies, and a null parse result fails the check below.
                            if (backgroundsJson == null) {
                                fitBackgrounds = Collections.emptyList();
                                Intrinsics.checkNotNullExpressionValue(fitBackgrounds, "emptyList()");
                            } else {
                                Type listType = (new FitBackgroundListToken()).getType();
                                Object result2 = converter.gson.fromJson(backgroundsJson, listType);
                                Intrinsics.checkNotNullExpressionValue(result2, "gson.fromJson<List<FitDataModel>>(data, listType)");
                                fitBackgrounds = (List)result2;
                            }

                            Long modifiedTimestamp = null;

                            if (!cursor.isNull(modifiedDateIndex)) {
                                modifiedTimestamp = cursor.getLong(modifiedDateIndex);
                            }

                            Fit instance = new Fit(id, name, numOfModel, assetsZip, thumbnail, isPro, version, fitBackgrounds, modifiedTimestamp);
                            // The uuid column is not a constructor argument, so it is copied into
                            // order after construction.
                            instance.order = cursor.getInt(uuidIndex);
                            result.add(instance);
                        }

                        return result;
                    }
                } finally {
                    // Closing the cursor and releasing the query both run even when mapping
                    // throws, so the query is returned to its pool either way.
                    cursor.close();
                    statement.release();
                }

            }
        };

        // Returns either the finished list or the coroutine suspension marker, following the
        // Kotlin convention for suspend calls made from Java.
        Object result = CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
        return result;
    }

    @Override
    public final Object getEntries(Continuation<? super List<FrameRemote>> continuation) {
        // Follows the same pattern as getItems but for FrameRemote rows, with no JSON column to
        // decode.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM FrameRemote", 0);
        CancellationSignal cancellationSignal = new CancellationSignal();

        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                Cursor cursor = DBUtil.query(FitDao.this.database, statement, false, null);

                ArrayList<FrameRemote> result;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    result = new ArrayList(cursor.getCount());

                    FrameRemote instance;
                    // The update clause adds each finished instance after its body runs, so every
                    // row read is added exactly once.
                    for(; cursor.moveToNext(); result.add(instance)) {
                        int id2 = cursor.getInt(idIndex);
                        String name = null;
                        if (!cursor.isNull(nameIndex)) {
                            name = cursor.getString(nameIndex);
                        }

                        String image = null;
                        if (!cursor.isNull(imageIndex)) {
                            image = cursor.getString(imageIndex);
                        }

                        String thumb = null;
                        if (!cursor.isNull(thumbnailIndex)) {
                            thumb = cursor.getString(thumbnailIndex);
                        }

                        boolean isPro = cursor.getInt(isProIndex) != 0;
                        int version = cursor.getInt(versionIndex);
                        // Held as Object and cast to Long for the constructor; it stays null when
                        // the column is NULL.
                        Object modifiedTimestamp = null;

                        if (!cursor.isNull(modifiedDateIndex)) {
                            modifiedTimestamp = cursor.getLong(modifiedDateIndex);
                        }

                        instance = new FrameRemote(id2, name, image, thumb, isPro, version, (Long) modifiedTimestamp);
                        // The uuid column goes into the entity's uuid field after construction.
                        instance.uuid = cursor.getInt(uuidIndex);
                    }

                    return result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        };

        Object result = CoroutinesRoom.execute(this.database, false, cancellationSignal, callable, continuation);
        return result;
    }

    @Override
    public final Object insertItems(Fit[] fitModels, Continuation<? super Unit> continuation) {
        FitInsertTask task = new FitInsertTask(this, fitModels);
        // The true flag has Room run the task as a transaction-context write; the task then begins
        // its own transaction around the insert.
        Object result = CoroutinesRoom.execute(this.database, true, task, continuation);
        return result;
    }

    @Override
    public final Object insertEntries(FrameRemote[] remoteModels, Continuation<? super Unit> continuation) {
        FrameRemoteInsertTask task = new FrameRemoteInsertTask(this, remoteModels);
        Object result = CoroutinesRoom.execute(this.database, true, task, continuation);
        return result;
    }

    @Override
    public final Object clearItems(Continuation<? super Unit> continuation) {
        // Deletes every Fit row and leaves FrameRemote rows alone.
        FitClearTask task = new FitClearTask(this);
        Object result = CoroutinesRoom.execute(this.database, true, task, continuation);
        return result;
    }

    @Override
    public final Object clearEntries(Continuation<? super Unit> continuation) {
        // Deletes every FrameRemote row and leaves Fit rows alone.
        FrameRemoteClearTask task = new FrameRemoteClearTask(this);
        Object result = CoroutinesRoom.execute(this.database, true, task, continuation);
        return result;
    }

    /**
     * Inserts the given packs, one statement per pack, inside a transaction.
     */
    static final class FitInsertTask implements Callable<Unit> {
        /**
         * The task holds the DAO so it can reach its database and its insertion adapter.
         */
        private final FitDao dao;
        private final Fit[] items;

        FitInsertTask(FitDao dao, Fit[] items) {
            this.dao = dao;
            this.items = items;
        }

        @Override
        public Unit call() {
            // setTransactionSuccessful is reached only if insert returns. A failure on any
            // element, such as a conflict under INSERT OR ABORT, ends the transaction without
            // committing and undoes the earlier rows of the same batch.
            dao.database.beginTransaction();
            try {
                dao.fitInsertAdapter.insert(items);
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        }
    }

    /**
     * Inserts the given frames inside a transaction.
     */
    static final class FrameRemoteInsertTask implements Callable<Unit> {
        private final FitDao dao;
        private final FrameRemote[] entries;

        FrameRemoteInsertTask(FitDao dao, FrameRemote[] entries) {
            this.dao = dao;
            this.entries = entries;
        }

        @Override
        public Unit call() {
            dao.database.beginTransaction();
            try {
                // An empty array still commits the transaction, with no rows written.
                dao.frameRemoteInsertAdapter.insert(entries);
                dao.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        }
    }

    /**
     * Empties the Fit table inside a transaction.
     */
    static final class FitClearTask implements Callable<Unit> {
        private final FitDao dao;

        FitClearTask(FitDao dao) {
            this.dao = dao;
        }

        @Override
        public Unit call() {
            // The shared statement is acquired before the transaction starts and released in the
            // outer finally, so it goes back to the pool even if beginning or ending the
            // transaction throws.
            SupportSQLiteStatement statement = dao.fitDeleteQuery.acquire();
            try {
                dao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            } finally {
                dao.fitDeleteQuery.release(statement);
            }
        }
    }

    /**
     * Empties the FrameRemote table inside a transaction.
     */
    static final class FrameRemoteClearTask implements Callable<Unit> {
        private final FitDao dao;

        FrameRemoteClearTask(FitDao dao) {
            this.dao = dao;
        }

        @Override
        public Unit call() {
            // Uses the same acquire, transaction and release order as FitClearTask, with the
            // FrameRemote delete statement.
            SupportSQLiteStatement statement = dao.frameRemoteDeleteQuery.acquire();
            try {
                dao.database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    dao.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    dao.database.endTransaction();
                }
            } finally {
                dao.frameRemoteDeleteQuery.release(statement);
            }
        }
    }
}
