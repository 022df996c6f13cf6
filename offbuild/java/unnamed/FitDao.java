package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the Fit and FrameRemote tables. Every read and write goes through RoomCoroutines
 * with the continuation that was passed in.
 */
public final class FitDao implements ItemDao {
    public final BaseDatabase database;
    public final EntityInserter fitInsertAdapter;
    public final FrameRemoteInserter frameRemoteInsertAdapter;
    public final FitDeleter fitDeleteQuery;
    public final FrameRemoteDeleter frameRemoteDeleteQuery;
    /**
     * One Gson wrapper serves both the insert binding and the read path, so fit_backgrounds is
     * written and parsed with the same settings.
     */
    public final GsonProvider2 converter = new GsonProvider2();

    public FitDao(BaseDatabase database) {
        this.database = database;
        this.fitInsertAdapter = new EntityInserter(database) {
            @Override
            public final String createQuery() {
                // The tenth placeholder takes fit.order through nullif(?, 0), so an order of 0 is
                // stored as NULL in uuid and any other value is stored unchanged.
                return "INSERT OR ABORT INTO `Fit` (`id`,`name`,`num_of_model`,`assets_zip`,`thumbnail`,`is_pro`,`version`,`fit_backgrounds`,`modified_date`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(MediaTimeSource statement, Object entity) {
                // Bind indexes must follow the column list in createQuery(): 1 is id and 10 is
                // uuid.
                FitPack fit = (FitPack) entity;
                statement.bindLong(1, (long) fit.getId());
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
                // is_pro is stored as 0 or 1, and the read path treats any nonzero value as true.
                statement.bindLong(6, fit.isPro() ? 1L : 0L);
                statement.bindLong(7, (long) fit.getVersion());
                GsonProvider2 converter = FitDao.this.converter;
                List backgrounds = fit.getFitBackgrounds();

                converter.getClass();
                // The backgrounds list must be non-null. It is always bound as a JSON string and
                // never as NULL, so an empty list is stored as "[]".
                NullChecks.checkParameterNotNull(backgrounds, "someObjects");
                String json = converter.gson.toJson(backgrounds);
                NullChecks.checkExpressionNotNull(json, "gson.toJson(someObjects)");
                statement.bindString(8, json);
                if (fit.getModifiedDateTimestamp() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, fit.getModifiedDateTimestamp());
                }

                statement.bindLong(10, (long) fit.order);
            }
        };
        this.frameRemoteInsertAdapter = new FrameRemoteInserter(database);
        this.fitDeleteQuery = new FitDeleter(database);
        this.frameRemoteDeleteQuery = new FrameRemoteDeleter(database);
    }

    @Override
    public final Object getItems(Continuation<? super List<FitPack>> continuation) {
        // The statement has no bind arguments, so it is acquired with 0 parameters. There is no
        // ORDER BY, so this query does not fix the row order.
        final QueryStatement statement = QueryStatement.acquire(0, "SELECT * FROM Fit");
        CancellationSignal cancellationSignal = new CancellationSignal();

        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                BaseDatabase database = FitDao.this.database;
                QueryStatement query = statement;
                Cursor cursor = QueryRunner.query(database, query);

                ArrayList<FitPack> result;

                try {
                    // Column indexes are looked up once per query, not once per row.
                    int idIndex = CursorColumns.getColumnIndex(cursor, "id");
                    int nameIndex = CursorColumns.getColumnIndex(cursor, "name");
                    int numOfModelIndex = CursorColumns.getColumnIndex(cursor, "num_of_model");
                    int assetsZipIndex = CursorColumns.getColumnIndex(cursor, "assets_zip");
                    int thumbnailIndex = CursorColumns.getColumnIndex(cursor, "thumbnail");
                    int isProIndex = CursorColumns.getColumnIndex(cursor, "is_pro");
                    int versionIndex = CursorColumns.getColumnIndex(cursor, "version");
                    int fitBackgroundsIndex = CursorColumns.getColumnIndex(cursor, "fit_backgrounds");
                    int modifiedDateIndex = CursorColumns.getColumnIndex(cursor, "modified_date");
                    int uuidIndex = CursorColumns.getColumnIndex(cursor, "uuid");
                    // Sized to the row count so the list does not grow while it is filled.
                    result = new ArrayList(cursor.getCount());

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
                            List<FitBackground> fitBackgrounds;
                            // A NULL fit_backgrounds column gives an empty list rather than null,
                            // so FitPack always receives a list.
                            if (backgroundsJson == null) {
                                fitBackgrounds = Collections.emptyList();
                                NullChecks.checkExpressionNotNull(fitBackgrounds, "emptyList()");
                            } else {
                                // The token keeps the list's element type past erasure. With a raw
                                // List, Gson would build maps instead of FitBackground objects.
                                Type listType = (new FitBackgroundListToken()).getType();
                                Object result2 = converter.gson.fromJson(backgroundsJson, listType);
                                NullChecks.checkExpressionNotNull(result2, "gson.fromJson<List<FitDataModel>>(data, listType)");
                                fitBackgrounds = (List)result2;
                            }

                            Long modifiedTimestamp = null;

                            if (!cursor.isNull(modifiedDateIndex)) {
                                modifiedTimestamp = cursor.getLong(modifiedDateIndex);
                            }

                            FitPack instance = new FitPack(id, name, numOfModel, assetsZip, thumbnail, isPro, version, fitBackgrounds, modifiedTimestamp);
                            // uuid is read back into order, the reverse of the insert binding.
                            instance.order = cursor.getInt(uuidIndex);
                            result.add(instance);
                        }

                        return result;
                    }
                } finally {
                    // This runs even when parsing throws, so the cursor is closed and the
                    // statement released on every path.
                    cursor.close();
                    statement.release();
                }

            }
        };

        Object result = RoomCoroutines.execute(this.database, cancellationSignal, callable, continuation);
        return result;
    }

    @Override
    public final Object getEntries(Continuation<? super List<FrameRemote>> continuation) {
        // Same pattern as getItems, but for the FrameRemote table and with no JSON column.
        final QueryStatement statement = QueryStatement.acquire(0, "SELECT * FROM FrameRemote");
        CancellationSignal cancellationSignal = new CancellationSignal();

        Callable callable = new Callable() {
            @Override
            public final Object call() throws Exception {
                BaseDatabase database = FitDao.this.database;
                QueryStatement statement2 = statement;
                Cursor cursor = QueryRunner.query(database, statement2);

                ArrayList<FrameRemote> result;
                try {
                    int idIndex = CursorColumns.getColumnIndex(cursor, "id");
                    int nameIndex = CursorColumns.getColumnIndex(cursor, "name");
                    int imageIndex = CursorColumns.getColumnIndex(cursor, "image");
                    int thumbnailIndex = CursorColumns.getColumnIndex(cursor, "thumbnail");
                    int isProIndex = CursorColumns.getColumnIndex(cursor, "is_pro");
                    int versionIndex = CursorColumns.getColumnIndex(cursor, "version");
                    int modifiedDateIndex = CursorColumns.getColumnIndex(cursor, "modified_date");
                    int uuidIndex = CursorColumns.getColumnIndex(cursor, "uuid");
                    result = new ArrayList(cursor.getCount());

                    FrameRemote instance;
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
                        Object modifiedTimestamp = null;

                        if (!cursor.isNull(modifiedDateIndex)) {
                            modifiedTimestamp = cursor.getLong(modifiedDateIndex);
                        }

                        instance = new FrameRemote(id2, name, image, thumb, isPro, version, (Long) modifiedTimestamp);
                        // uuid is copied back into the field it was bound from. On insert, a value
                        // of 0 is stored as NULL.
                        instance.uuid = cursor.getInt(uuidIndex);
                    }

                    return result;
                } finally {
                    // Closes the cursor and releases the statement whether the loop finishes or
                    // throws.
                    cursor.close();
                    statement.release();
                }
            }
        };

        Object result = RoomCoroutines.execute(this.database, cancellationSignal, callable, continuation);
        return result;
    }

    @Override
    public final Object insertItems(FitPack[] fitModels, InsertContinuation continuation) {
        FitInsertTask task = new FitInsertTask(this, fitModels);
        // Because the query is INSERT OR ABORT, a row that conflicts with an existing one fails
        // the insert instead of replacing it.
        Object result = RoomCoroutines.executeInTransaction(this.database, task, continuation);
        return result;
    }

    @Override
    public final Object insertEntries(FrameRemote[] remoteModels, ClearContinuation continuation) {
        FrameRemoteInsertTask task = new FrameRemoteInsertTask(this, remoteModels);
        Object result = RoomCoroutines.executeInTransaction(this.database, task, continuation);
        return result;
    }

    @Override
    public final Object clearItems(ClearContinuation continuation) {
        FitClearTask task = new FitClearTask(this);
        Object result = RoomCoroutines.executeInTransaction(this.database, task, continuation);
        return result;
    }

    @Override
    public final Object clearEntries(InsertContinuation continuation) {
        FrameRemoteClearTask task = new FrameRemoteClearTask(this);
        Object result = RoomCoroutines.executeInTransaction(this.database, task, continuation);
        return result;
    }

}
