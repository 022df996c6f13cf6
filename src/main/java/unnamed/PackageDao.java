/*
 * Room data-access implementation that stores three kinds of style packages in the StickerPackage,
 * BubbleText and FontPackage tables. Writes go through one EntityInsertionAdapter per table: it
 * binds entity fields to the INSERT placeholders and serializes list fields to JSON with a
 * converter's Gson. Reads run SELECT * and rebuild each entity column by column, parsing the JSON
 * back into lists. Each public data method wraps its work in a Callable and hands it to
 * CoroutinesRoom.execute for the caller's Continuation. Inserts and clears run inside an explicit
 * transaction; the three reads do not.
 */
package unnamed;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class PackageDao implements StyleRepository {
    /**
     * Each converter is used only for its gson field. One instance per DAO is shared by the
     * matching insert adapter and read method.
     */
    public final StringListConverter stringListConverter = new StringListConverter();
    public final StickerListConverter stickerListConverter = new StickerListConverter();
    public final PatternListConverter patternListConverter = new PatternListConverter();
    public final FontListConverter fontListConverter = new FontListConverter();
    public final RoomDatabase database;
    /**
     * The adapters and deleters are built once in the constructor and reused on every call, so
     * each table's SQL is fixed when the DAO is created.
     */
    public final EntityInsertionAdapter stickerPackageInsertionAdapter;
    public final EntityInsertionAdapter bubbleTextInsertionAdapter;
    public final EntityInsertionAdapter fontPackageInsertionAdapter;
    public final StickerPackageDeleter stickerPackageDeleter;
    public final FontPackageDeleter fontPackageDeleter;
    public final BubbleTextDeleter bubbleTextDeleter;

    public PackageDao(RoomDatabase database) {
        this.database = database;
        // Binds thirteen columns. The last placeholder goes through nullif, so a sort order of 0
        // is written as SQL NULL in uuid, while any other value, for example 7, is stored as it
        // is.
        stickerPackageInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                // With INSERT OR ABORT, a constraint conflict fails the statement. Inside the
                // insert callable's transaction, that exception skips setTransactionSuccessful, so
                // the whole batch is rolled back.
                return "INSERT OR ABORT INTO `StickerPackage` (`id`,`name`,`grid_span`,`num_of_sticker`,`bg_color`,`assets_zip`,`thumbnail`,`is_pro`,`version`,`stickers`,`stickers_v2`,`modified_date`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                StickerPackage stickerPackage = (StickerPackage) entity;
                // Placeholder indexes start at 1 and must follow the column order in createQuery.
                // Changing one side without the other stores values in the wrong columns without
                // any error.
                statement.bindLong(1, stickerPackage.getId());
                // Nullable text fields bind SQL NULL instead of passing null to bindString.
                if (stickerPackage.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, stickerPackage.getName());
                }
                statement.bindLong(3, stickerPackage.getGrid_span());
                statement.bindLong(4, stickerPackage.getNum_of_sticker());
                if (stickerPackage.getBg_color() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, stickerPackage.getBg_color());
                }
                if (stickerPackage.getAssets_zip() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, stickerPackage.getAssets_zip());
                }
                if (stickerPackage.getThumbnail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, stickerPackage.getThumbnail());
                }
                // Booleans are stored as 1 or 0; the read side treats any nonzero value as true.
                statement.bindLong(8, stickerPackage.is_pro() ? 1L : 0L);
                statement.bindLong(9, stickerPackage.getVersion());
                // Columns 10 and 11 hold the two sticker lists as serialized text. getBorderStyles
                // parses them back with StringListType and ListOptionTypeToken, so those types must
                // stay in step with these fields.
                List<String> stickers = stickerPackage.getStickers();
                String stickersJson = stringListConverter.gson.toJson(stickers);
                // toJson always returns a string, so this adapter never leaves these columns as
                // SQL NULL. The emptyList fallback on read applies only to a SQL NULL value.
                statement.bindString(10, stickersJson);
                List<Sticker> stickersV2 = stickerPackage.getStickers_v2();
                String stickersV2Json = stickerListConverter.gson.toJson(stickersV2);
                statement.bindString(11, stickersV2Json);
                // modified_date is a boxed Long: null is kept as SQL NULL and read back as null,
                // not as 0.
                if (stickerPackage.getModified_date() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, stickerPackage.getModified_date());
                }
                // The sort order goes into the uuid column, and getBorderStyles reads that column
                // back through setSortOrder.
                statement.bindLong(13, stickerPackage.getSortOrder());
            }
        };
        // Follows the same pattern for BubbleText with twelve columns; position, not an id field,
        // feeds the nullif uuid slot.
        bubbleTextInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR ABORT INTO `BubbleText` (`id`,`pattern_type`,`padding`,`min_line`,`alignment`,`assets_zip`,`thumbnail`,`is_pro`,`version`,`patterns`,`modified_date`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                BubbleText bubbleText = (BubbleText) entity;
                statement.bindLong(1, bubbleText.getId());
                statement.bindLong(2, bubbleText.getPatternType());
                // padding is a float widened to double for binding and read back with getFloat.
                // The float-to-double-to-float round trip is exact, so 1.5f returns as 1.5f.
                statement.bindDouble(3, bubbleText.getPadding());
                statement.bindLong(4, bubbleText.getMinLine());
                statement.bindLong(5, bubbleText.getAlignment());
                if (bubbleText.getAssetsZip() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, bubbleText.getAssetsZip());
                }
                if (bubbleText.getThumbnail() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, bubbleText.getThumbnail());
                }
                statement.bindLong(8, bubbleText.isPro() ? 1L : 0L);
                statement.bindLong(9, bubbleText.getVersion());
                List<TextPattern> patterns = bubbleText.getPatterns();
                String patternsJson = patternListConverter.gson.toJson(patterns);
                statement.bindString(10, patternsJson);
                if (bubbleText.getModifiedDate() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindLong(11, bubbleText.getModifiedDate());
                }
                // getStyles restores this value through setPosition.
                statement.bindLong(12, bubbleText.getPosition());
            }
        };
        // The FontPackage insert names no id column, only four values. The public uuid field goes
        // through nullif, so 0 is stored as NULL.
        fontPackageInsertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public final String createQuery() {
                return "INSERT OR ABORT INTO `FontPackage` (`category`,`thumbnail`,`font_packages`,`uuid`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, Object entity) {
                // Entities are BubbleTextModel2 instances, the same type getCutoutShapes builds
                // from FontPackage rows.
                BubbleTextModel2 fontPackage = (BubbleTextModel2) entity;
                if (fontPackage.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, fontPackage.getCategory());
                }
                if (fontPackage.getThumbnail() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, fontPackage.getThumbnail());
                }
                List<FontPackageModel2> fontPackages = fontPackage.getFontPackages();
                String fontPackagesJson = fontListConverter.gson.toJson(fontPackages);
                statement.bindString(3, fontPackagesJson);
                statement.bindLong(4, fontPackage.uuid);
            }
        };
        // Each deleter wraps one table-wide DELETE and is passed to clearTable by the matching
        // clear callable.
        stickerPackageDeleter = new StickerPackageDeleter(database);
        fontPackageDeleter = new FontPackageDeleter(database);
        bubbleTextDeleter = new BubbleTextDeleter(database);
    }

    @Override
    public final Object getCutoutShapes(Continuation<? super List<BubbleTextModel2>> continuation) {
        // getCutoutShapes reads the FontPackage table. The query takes zero bind arguments, comes
        // from Room's pool, and goes back to it in the finally block.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM FontPackage", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable<List<BubbleTextModel2>> callable = new Callable<List<BubbleTextModel2>>() {
            @Override
            public final List<BubbleTextModel2> call() throws Exception {
                // Runs outside a transaction and without copying the cursor. If a column is
                // missing, getColumnIndexOrThrow throws before any row is read.
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<BubbleTextModel2> list;
                try {
                    int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int fontPackagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "font_packages");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    // The list is presized from the row count. An empty table yields an empty
                    // list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        String fontPackagesJson = null;
                        if (!cursor.isNull(fontPackagesIndex)) {
                            fontPackagesJson = cursor.getString(fontPackagesIndex);
                        }
                        List<FontPackageModel2> fontPackages;
                        // SQL NULL becomes an empty list. Otherwise Gson parses the text using the
                        // generic Type from EffectListTypeToken3, since a raw List class could not
                        // carry the element type.
                        if (fontPackagesJson == null) {
                            fontPackages = Collections.emptyList();
                        } else {
                            Type type = new EffectListTypeToken3().getType();
                            fontPackages = (List<FontPackageModel2>) fontListConverter.gson.fromJson(fontPackagesJson, type);
                        }
                        // The constructor takes the list, category and thumbnail in that order,
                        // unlike the column order. uuid is not a constructor argument and is
                        // assigned afterwards.
                        BubbleTextModel2 fontPackage = new BubbleTextModel2(fontPackages, category, thumbnail);
                        fontPackage.uuid = cursor.getInt(uuidIndex);
                        list.add(fontPackage);
                    }
                } finally {
                    // Closing and releasing in finally frees the cursor and the pooled query even
                    // when parsing throws; the exception then reaches the caller instead of a
                    // partial list.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        // false means no transaction around the read. The Object return follows the Kotlin suspend
        // convention and carries either the list or a suspension marker.
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object getBorderStyles(Continuation<? super List<StickerPackage>> continuation) {
        // getBorderStyles reads the StickerPackage table, using the same cursor handling, cleanup
        // and JSON fallback as getCutoutShapes.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM StickerPackage", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable<List<StickerPackage>> callable = new Callable<List<StickerPackage>>() {
            @Override
            public final List<StickerPackage> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<StickerPackage> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int gridSpanIndex = CursorUtil.getColumnIndexOrThrow(cursor, "grid_span");
                    int numOfStickerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "num_of_sticker");
                    int bgColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bg_color");
                    int assetsZipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assets_zip");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int stickersIndex = CursorUtil.getColumnIndexOrThrow(cursor, "stickers");
                    int stickersV2Index = CursorUtil.getColumnIndexOrThrow(cursor, "stickers_v2");
                    int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        int gridSpan = cursor.getInt(gridSpanIndex);
                        int numOfSticker = cursor.getInt(numOfStickerIndex);
                        String bgColor = cursor.isNull(bgColorIndex) ? null : cursor.getString(bgColorIndex);
                        String assetsZip = cursor.isNull(assetsZipIndex) ? null : cursor.getString(assetsZipIndex);
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        // Any nonzero is_pro reads as true, matching the 1 or 0 the insert adapter
                        // writes.
                        boolean isPro = cursor.getInt(isProIndex) != 0;
                        int version = cursor.getInt(versionIndex);
                        String stickersJson;
                        if (cursor.isNull(stickersIndex)) {
                            stickersJson = null;
                        } else {
                            stickersJson = cursor.getString(stickersIndex);
                        }
                        List<String> stickers;
                        if (stickersJson == null) {
                            stickers = Collections.emptyList();
                        } else {
                            Type type = new StringListType().getType();
                            stickers = (List<String>) stringListConverter.gson.fromJson(stickersJson, type);
                        }
                        String stickersV2Json;
                        if (cursor.isNull(stickersV2Index)) {
                            stickersV2Json = null;
                        } else {
                            stickersV2Json = cursor.getString(stickersV2Index);
                        }
                        List<Sticker> stickersV2;
                        if (stickersV2Json == null) {
                            stickersV2 = Collections.emptyList();
                        } else {
                            Type type = new ListOptionTypeToken().getType();
                            stickersV2 = (List<Sticker>) stickerListConverter.gson.fromJson(stickersV2Json, type);
                        }
                        // Boxed only when a value is present, so SQL NULL stays null instead of
                        // becoming 0.
                        Long modifiedDate = cursor.isNull(modifiedDateIndex) ? null : Long.valueOf(cursor.getLong(modifiedDateIndex));
                        // uuid is not a constructor argument; it is applied afterwards as the sort
                        // order.
                        StickerPackage stickerPackage = new StickerPackage(id, name, gridSpan, numOfSticker, bgColor,
                                assetsZip, thumbnail, isPro, version, stickers, stickersV2, modifiedDate);
                        stickerPackage.setSortOrder(cursor.getInt(uuidIndex));
                        list.add(stickerPackage);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    @Override
    public final Object clearStyles(Continuation<? super kotlin.Unit> continuation) {
        // clearStyles empties BubbleText, the same table that getStyles reads and insertStyles
        // fills.
        ClearBubbleTextsCallable callable = new ClearBubbleTextsCallable(this);
        // Clear and insert methods pass true, so Room runs the callable in a transaction context;
        // each callable also opens its own transaction.
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertStyles(BubbleText[] bubbleTexts, Continuation<? super kotlin.Unit> continuation) {
        // The array is passed through unchanged. An empty array still opens and commits an empty
        // transaction.
        InsertBubbleTextsCallable callable = new InsertBubbleTextsCallable(this, bubbleTexts);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertCutoutShapes(BubbleTextModel2[] shapes, Continuation<? super kotlin.Unit> continuation) {
        // Writes to FontPackage, the table that getCutoutShapes reads.
        InsertFontPackagesCallable callable = new InsertFontPackagesCallable(this, shapes);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object insertBorderStyles(StickerPackage[] borderStyles, Continuation<? super kotlin.Unit> continuation) {
        // Writes to StickerPackage, which getBorderStyles reads back.
        InsertStickerPackagesCallable callable = new InsertStickerPackagesCallable(this, borderStyles);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object clearCutoutShapes(Continuation<? super kotlin.Unit> continuation) {
        // Empties FontPackage, the table read by getCutoutShapes.
        ClearFontPackagesCallable callable = new ClearFontPackagesCallable(this);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object clearBorderStyles(Continuation<? super kotlin.Unit> continuation) {
        // Empties StickerPackage, the table read by getBorderStyles.
        ClearStickerPackagesCallable callable = new ClearStickerPackagesCallable(this);
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    @Override
    public final Object getStyles(Continuation<? super List<BubbleText>> continuation) {
        // getStyles reads the BubbleText table.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM BubbleText", 0);
        CancellationSignal signal = new CancellationSignal();
        Callable<List<BubbleText>> callable = new Callable<List<BubbleText>>() {
            @Override
            public final List<BubbleText> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<BubbleText> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int patternTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pattern_type");
                    int paddingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "padding");
                    int minLineIndex = CursorUtil.getColumnIndexOrThrow(cursor, "min_line");
                    int alignmentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "alignment");
                    int assetsZipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "assets_zip");
                    int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                    int isProIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
                    int versionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int patternsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "patterns");
                    int modifiedDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modified_date");
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int id = cursor.getInt(idIndex);
                        int patternType = cursor.getInt(patternTypeIndex);
                        float padding = cursor.getFloat(paddingIndex);
                        int minLine = cursor.getInt(minLineIndex);
                        int alignment = cursor.getInt(alignmentIndex);
                        String assetsZip = cursor.isNull(assetsZipIndex) ? null : cursor.getString(assetsZipIndex);
                        String thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                        boolean isPro = cursor.getInt(isProIndex) != 0;
                        int version = cursor.getInt(versionIndex);
                        String patternsJson;
                        if (cursor.isNull(patternsIndex)) {
                            patternsJson = null;
                        } else {
                            patternsJson = cursor.getString(patternsIndex);
                        }
                        List<TextPattern> patterns;
                        if (patternsJson == null) {
                            patterns = Collections.emptyList();
                        } else {
                            // PatternListType supplies the list Type for TextPattern elements and
                            // must match what patternListConverter wrote.
                            Type type = new PatternListType().getType();
                            patterns = (List<TextPattern>) patternListConverter.gson.fromJson(patternsJson, type);
                        }
                        Long modifiedDate = cursor.isNull(modifiedDateIndex) ? null : Long.valueOf(cursor.getLong(modifiedDateIndex));
                        BubbleText bubbleText = new BubbleText(id, patternType, padding, minLine, alignment, assetsZip,
                                thumbnail, isPro, version, patterns, modifiedDate);
                        // The uuid column is restored as the position, mirroring what the insert
                        // adapter wrote.
                        bubbleText.setPosition(cursor.getInt(uuidIndex));
                        list.add(bubbleText);
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        };
        return CoroutinesRoom.execute(database, false, signal, callable, continuation);
    }

    /** Inserts bubble texts in one transaction. */
    static final class InsertBubbleTextsCallable implements Callable<kotlin.Unit> {
        private final PackageDao dao;
        private final BubbleText[] entities;

        InsertBubbleTextsCallable(PackageDao dao, BubbleText[] entities) {
            this.dao = dao;
            this.entities = entities;
        }

        @Override
        public kotlin.Unit call() {
            // Every row is inserted before the transaction is marked successful. If any insert
            // throws, endTransaction in finally rolls back the rows already inserted in this
            // batch.
            dao.database.beginTransaction();
            try {
                dao.bubbleTextInsertionAdapter.insert(entities);
                dao.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        }
    }

    /** Inserts font packages in one transaction. */
    static final class InsertFontPackagesCallable implements Callable<kotlin.Unit> {
        private final PackageDao dao;
        private final BubbleTextModel2[] entities;

        InsertFontPackagesCallable(PackageDao dao, BubbleTextModel2[] entities) {
            this.dao = dao;
            this.entities = entities;
        }

        @Override
        public kotlin.Unit call() {
            // Works the same all-or-nothing way as InsertBubbleTextsCallable, for the FontPackage
            // table.
            dao.database.beginTransaction();
            try {
                dao.fontPackageInsertionAdapter.insert(entities);
                dao.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        }
    }

    /** Inserts sticker packages in one transaction. */
    static final class InsertStickerPackagesCallable implements Callable<kotlin.Unit> {
        private final PackageDao dao;
        private final StickerPackage[] entities;

        InsertStickerPackagesCallable(PackageDao dao, StickerPackage[] entities) {
            this.dao = dao;
            this.entities = entities;
        }

        @Override
        public kotlin.Unit call() {
            // Works the same all-or-nothing way as InsertBubbleTextsCallable, for the
            // StickerPackage table.
            dao.database.beginTransaction();
            try {
                dao.stickerPackageInsertionAdapter.insert(entities);
                dao.database.setTransactionSuccessful();
                return kotlin.Unit.INSTANCE;
            } finally {
                dao.database.endTransaction();
            }
        }
    }

    /** Runs one of the DELETE statements in a transaction and gives the statement back. */
    private static kotlin.Unit clearTable(RoomDatabase database, androidx.room.SharedSQLiteStatement deleter) {
        // Acquired before the transaction so the finally block always has a statement to release.
        // Releasing after endTransaction returns the shared statement even when the delete fails.
        SupportSQLiteStatement statement = deleter.acquire();
        database.beginTransaction();
        try {
            // Deletes every row of the deleter's table; the count of affected rows is discarded.
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            database.endTransaction();
            deleter.release(statement);
        }
    }

    /** Deletes every BubbleText row. */
    static final class ClearBubbleTextsCallable implements Callable<kotlin.Unit> {
        private final PackageDao dao;

        ClearBubbleTextsCallable(PackageDao dao) {
            this.dao = dao;
        }

        @Override
        public kotlin.Unit call() {
            // The three clear callables differ only in which deleter they pass to clearTable.
            return clearTable(dao.database, dao.bubbleTextDeleter);
        }
    }

    /** Deletes every FontPackage row. */
    static final class ClearFontPackagesCallable implements Callable<kotlin.Unit> {
        private final PackageDao dao;

        ClearFontPackagesCallable(PackageDao dao) {
            this.dao = dao;
        }

        @Override
        public kotlin.Unit call() {
            return clearTable(dao.database, dao.fontPackageDeleter);
        }
    }

    /** Deletes every StickerPackage row. */
    static final class ClearStickerPackagesCallable implements Callable<kotlin.Unit> {
        private final PackageDao dao;

        ClearStickerPackagesCallable(PackageDao dao) {
            this.dao = dao;
        }

        @Override
        public kotlin.Unit call() {
            return clearTable(dao.database, dao.stickerPackageDeleter);
        }
    }
}
