/*
 * Room data access object for nine tables: LightFx, Overlay, Neon, DripStyle, DripBG, DripSticker,
 * BgEffect, CutoutBG and CutoutShapes. The constructor builds one insertion adapter per table,
 * each turning an entity into an INSERT OR ABORT with its list serialized to JSON by a per-table
 * Gson holder. It also builds one shared delete statement per table. Every insert, delete and get
 * method hands a callable that receives this DAO to CoroutinesRoom.execute. Writes run in a
 * transaction; reads run outside one with a CancellationSignal. Get methods acquire a pooled query
 * and pass it on; CutoutBgQuery shows the callable releasing it.
 */
package unnamed;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EffectDaoImpl implements MediaProcessingCallbacks {

    /**
     * Database behind every adapter, shared statement and CoroutinesRoom call in this class.
     * CutoutBgQuery reads it back through this public field to run its query.
     */
    public final RoomDatabase __db;
    /**
     * One insertion adapter per table, all built in the constructor over the same database. Each
     * anonymous adapter supplies its INSERT text and maps an entity onto the placeholders.
     */
    public final EntityInsertionAdapter __insertionAdapterOfLightFxEffect;
    public final EntityInsertionAdapter __insertionAdapterOfOverlayEffect;
    public final EntityInsertionAdapter __insertionAdapterOfNeonEffect;
    public final EntityInsertionAdapter __insertionAdapterOfDripStyleEffect;
    public final EntityInsertionAdapter __insertionAdapterOfDripBgEffect;
    public final EntityInsertionAdapter __insertionAdapterOfDripStickerEffect;
    public final EntityInsertionAdapter __insertionAdapterOfBgEffect;
    public final EntityInsertionAdapter __insertionAdapterOfCutoutBackground;
    public final EntityInsertionAdapter __insertionAdapterOfCutoutShape;
    /**
     * Field initializers run before the constructor body, so every converter exists before the
     * adapters that use it are created.
     */
    public final LightFxConverter __lightFxConverter = new LightFxConverter();

    /**
     * Shared delete statements, one per table, assigned at the end of the constructor.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteLightFx;

    public final OverlayConverter __overlayConverter = new OverlayConverter();

    /**
     * Per-table Gson holders. Each adapter serializes its list column with the matching holder's
     * gson, so how that column is written depends on this holder.
     */
    public final GsonHolder __neonConverter = new GsonHolder();

    public final GsonHolder4 __dripStyleConverter = new GsonHolder4();

    public final GsonHolder6 __dripBgConverter = new GsonHolder6();

    public final GsonHolder3 __dripStickerConverter = new GsonHolder3();

    public final GsonHolder7 __bgEffectConverter = new GsonHolder7();

    /**
     * Used by the CutoutBG adapter for writing and by CutoutBgQuery for reading, so both
     * directions of the backgrounds JSON share one gson.
     */
    public final GsonProvider3 __cutoutBgConverter = new GsonProvider3();

    /**
     * Serializes each CutoutShapeCategory's shapes list into slot 5 of the CutoutShapes insert.
     */
    public final GsonProvider __cutoutShapeConverter = new GsonProvider();

    public final SharedSQLiteStatement __preparedStmtOfDeleteOverlays;

    public final SharedSQLiteStatement __preparedStmtOfDeleteNeons;

    public final SharedSQLiteStatement __preparedStmtOfDeleteDripStyles;

    public final SharedSQLiteStatement __preparedStmtOfDeleteDripBgs;

    public final SharedSQLiteStatement __preparedStmtOfDeleteDripStickers;

    public final SharedSQLiteStatement __preparedStmtOfDeleteBgEffects;

    public final SharedSQLiteStatement __preparedStmtOfDeleteCutoutBgs;

    public final SharedSQLiteStatement __preparedStmtOfDeleteCutoutShapes;

    public EffectDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapters capture this DAO, so their bind methods read the converter fields
        // when they run.
        this.__insertionAdapterOfLightFxEffect = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // Placeholders follow the column order category, effects, uuid. OR ABORT makes a
                // constraint conflict abort this statement and undo its changes, and nullif passes
                // a bound 0 on as NULL.
                return "INSERT OR ABORT INTO `LightFx` (`category`,`effects`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            // Bind indexes are 1-based and follow the placeholders: 1 is category, 2 is effects as
            // JSON, 3 is index.
            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final CategoryResponse2 value = (CategoryResponse2) entity;
                // A null category is stored as SQL NULL rather than being passed to bindString.
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }
                final String _tmp;
                // Gson writes a null effects list as the text null, so column 2 always receives a
                // string.
                _tmp = __lightFxConverter.gson.toJson(value.getEffects());
                statement.bindString(2, _tmp);
                // index fills the uuid slot. Index 0 reaches the table as NULL through nullif,
                // while index 7 is stored as 7.
                statement.bindLong(3, value.index);
            }
        };
        this.__insertionAdapterOfOverlayEffect = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // Same three-column layout as LightFx, written to the Overlay table.
                return "INSERT OR ABORT INTO `Overlay` (`category`,`effects`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final OverlayCategoryResponse value = (OverlayCategoryResponse) entity;
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }
                final String _tmp;
                // Uses the overlay converter rather than the LightFx one, so each table keeps its
                // own JSON mapping.
                _tmp = __overlayConverter.gson.toJson(value.getEffects());
                statement.bindString(2, _tmp);
                // selectionIndex supplies uuid here, and a value of 0 again reaches the table as
                // NULL.
                statement.bindLong(3, value.selectionIndex);
            }
        };
        this.__insertionAdapterOfNeonEffect = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // Neon insert with the same category, effects, uuid order and the same nullif
                // rule.
                return "INSERT OR ABORT INTO `Neon` (`category`,`effects`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final CategoryResponse value = (CategoryResponse) entity;
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }
                final String _tmp;
                // Neon effects are serialized through the GsonHolder held in __neonConverter.
                _tmp = __neonConverter.gson.toJson(value.getEffects());
                statement.bindString(2, _tmp);
                // selectedIndex is the uuid source for Neon rows.
                statement.bindLong(3, value.selectedIndex);
            }
        };
        this.__insertionAdapterOfDripStyleEffect = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // DripStyle insert; the placeholder order matches the bind indexes below.
                return "INSERT OR ABORT INTO `DripStyle` (`category`,`effects`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final DripStyleCategoryResponse value = (DripStyleCategoryResponse) entity;
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }
                final String _tmp;
                _tmp = __dripStyleConverter.gson.toJson(value.getEffects());
                statement.bindString(2, _tmp);
                // position supplies uuid, so position 0 is bound as 0 and stored as NULL through
                // nullif.
                statement.bindLong(3, value.position);
            }
        };
        this.__insertionAdapterOfDripBgEffect = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // DripBG insert with the shared category, effects, uuid layout.
                return "INSERT OR ABORT INTO `DripBG` (`category`,`effects`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final DripBGCategoryResponse value = (DripBGCategoryResponse) entity;
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }
                final String _tmp;
                // DripBG effects go through __dripBgConverter, which is separate from the
                // DripStyle and DripSticker converters.
                _tmp = __dripBgConverter.gson.toJson(value.getEffects());
                statement.bindString(2, _tmp);
                // index fills uuid, as in the LightFx adapter.
                statement.bindLong(3, value.index);
            }
        };
        this.__insertionAdapterOfDripStickerEffect = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // DripSticker insert with the same layout and conflict rule as the other effect
                // tables.
                return "INSERT OR ABORT INTO `DripSticker` (`category`,`effects`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final DripStickerCategoryResponse value = (DripStickerCategoryResponse) entity;
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }
                final String _tmp;
                _tmp = __dripStickerConverter.gson.toJson(value.getEffects());
                statement.bindString(2, _tmp);
                // index again becomes uuid, and the SQL maps 0 to NULL.
                statement.bindLong(3, value.index);
            }
        };
        this.__insertionAdapterOfBgEffect = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // BgEffect insert using the same three placeholders.
                return "INSERT OR ABORT INTO `BgEffect` (`category`,`effects`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final BackgroundEffectCategoryResponse value = (BackgroundEffectCategoryResponse) entity;
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }
                final String _tmp;
                _tmp = __bgEffectConverter.gson.toJson(value.getEffects());
                statement.bindString(2, _tmp);
                // sortOrder is the uuid source for BgEffect rows.
                statement.bindLong(3, value.sortOrder);
            }
        };
        this.__insertionAdapterOfCutoutBackground = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // Column order differs here: backgrounds come first and category second, so bind
                // indexes 1 and 2 are swapped compared with the effect tables.
                return "INSERT OR ABORT INTO `CutoutBG` (`backgrounds`,`category`,`uuid`) VALUES (?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final CutoutBackground value = (CutoutBackground) entity;
                final String _tmp;
                // The backgrounds list is serialized before category is bound and always lands in
                // column 1 as text.
                _tmp = __cutoutBgConverter.gson.toJson(value.getBackgrounds());
                statement.bindString(1, _tmp);
                if (value.getCategory() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCategory());
                }
                // position fills uuid, and CutoutBgQuery reads the uuid column back into position.
                statement.bindLong(3, value.position);
            }
        };
        this.__insertionAdapterOfCutoutShape = new EntityInsertionAdapter(__db) {
            @Override
            public final String createQuery() {
                // Six placeholders in column order. Only the last one, uuid, is wrapped in nullif,
                // so a zero timestamp or a shape count of 0 is stored as 0.
                return "INSERT OR ABORT INTO `CutoutShapes` (`category`,`assets_zip`,`modified_date_timestamp`,`num_of_shape`,`shapes`,`uuid`) VALUES (?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(final SupportSQLiteStatement statement, final Object entity) {
                final CutoutShapeCategory value = (CutoutShapeCategory) entity;
                if (value.getCategory() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getCategory());
                }
                // assets_zip may be null, like category; both fall back to bindNull.
                if (value.getAssetsZip() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getAssetsZip());
                }
                // The timestamp and shape count are bound as integers in slots 3 and 4.
                statement.bindLong(3, value.getModifiedDateTimestamp());
                statement.bindLong(4, value.getNumOfShape());
                final String _tmp;
                // The shapes list goes to slot 5 as JSON through __cutoutShapeConverter.
                _tmp = __cutoutShapeConverter.gson.toJson(value.getShapes());
                statement.bindString(5, _tmp);
                // selectedIndex supplies uuid in the last slot, which is the one with nullif.
                statement.bindLong(6, value.selectedIndex);
            }
        };
        // The nine delete statements are created last. Each SharedSQLiteStatement reuses one
        // compiled DELETE across calls.
        this.__preparedStmtOfDeleteLightFx = new DeleteLightFxQuery(__db);
        this.__preparedStmtOfDeleteOverlays = new DeleteOverlayQuery(__db);
        this.__preparedStmtOfDeleteNeons = new DeleteNeonQuery(__db);
        this.__preparedStmtOfDeleteDripStyles = new DeleteDripStyleQuery(__db);
        this.__preparedStmtOfDeleteDripBgs = new DeleteDripBgQuery(__db);
        this.__preparedStmtOfDeleteDripStickers = new DeleteDripStickerQuery(__db);
        this.__preparedStmtOfDeleteBgEffects = new DeleteBgEffectQuery(__db);
        this.__preparedStmtOfDeleteCutoutBgs = new DeleteCutoutBgQuery(__db);
        this.__preparedStmtOfDeleteCutoutShapes = new DeleteCutoutShapesQuery(__db);
    }

    @Override
    public Object insertLightFx(final CategoryResponse2[] collection,
                                final Continuation<? super Unit> continuation) {
        // true runs InsertLightFxCallable inside a transaction, so if it throws, none of this
        // call's rows remain. The returned Object is the coroutine result or its suspension
        // marker.
        return CoroutinesRoom.execute(__db, true, new InsertLightFxCallable(this, collection), continuation);
    }

    @Override
    public Object insertOverlays(final OverlayCategoryResponse[] collection,
                                 final Continuation<? super Unit> continuation) {
        // Same transactional path, handing the overlay array and this DAO to
        // InsertOverlaysCallable.
        return CoroutinesRoom.execute(__db, true, new InsertOverlaysCallable(this, collection), continuation);
    }

    @Override
    public Object insertNeons(final CategoryResponse[] collection,
                              final Continuation<? super Unit> continuation) {
        // Runs InsertNeonsCallable in a transaction with the Neon array.
        return CoroutinesRoom.execute(__db, true, new InsertNeonsCallable(this, collection), continuation);
    }

    @Override
    public Object insertDripStyles(final DripStyleCategoryResponse[] collection,
                                   final Continuation<? super Unit> continuation) {
        // Runs InsertDripStylesCallable in a transaction; the array is passed on as given.
        return CoroutinesRoom.execute(__db, true, new InsertDripStylesCallable(this, collection), continuation);
    }

    @Override
    public Object insertDripBgs(final DripBGCategoryResponse[] collection,
                                final Continuation<? super Unit> continuation) {
        // DripBG rows go through InsertDripBgsCallable, also inside a transaction.
        return CoroutinesRoom.execute(__db, true, new InsertDripBgsCallable(this, collection), continuation);
    }

    @Override
    public Object insertDripStickers(final DripStickerCategoryResponse[] collection,
                                     final Continuation<? super Unit> continuation) {
        // InsertDripStickersCallable receives the DripSticker array and runs in a transaction.
        return CoroutinesRoom.execute(__db, true, new InsertDripStickersCallable(this, collection), continuation);
    }

    @Override
    public Object insertBgEffects(final BackgroundEffectCategoryResponse[] collection,
                                  final Continuation<? super Unit> continuation) {
        // BgEffect rows are handed to InsertBgEffectsCallable in a transaction.
        return CoroutinesRoom.execute(__db, true, new InsertBgEffectsCallable(this, collection), continuation);
    }

    @Override
    public Object insertCutoutBgs(final CutoutBackground[] collection,
                                  final Continuation<? super Unit> continuation) {
        // Cutout backgrounds take the same transactional path; getCutoutBgs later reads the
        // CutoutBG table back.
        return CoroutinesRoom.execute(__db, true, new InsertCutoutBgsCallable(this, collection), continuation);
    }

    @Override
    public Object insertCutoutShapes(final CutoutShapeCategory[] collection,
                                     final Continuation<? super Unit> continuation) {
        // Hands the shape categories to InsertCutoutShapesCallable inside a transaction.
        return CoroutinesRoom.execute(__db, true, new InsertCutoutShapesCallable(this, collection), continuation);
    }

    @Override
    public Object deleteLightFx(final Continuation<? super Unit> continuation) {
        // Deletes also run with inTransaction set to true. The callable receives this DAO, which
        // holds the shared LightFx delete statement.
        return CoroutinesRoom.execute(__db, true, new DeleteLightFxCallable(this), continuation);
    }

    @Override
    public Object deleteOverlays(final Continuation<? super Unit> continuation) {
        // Runs DeleteOverlaysCallable in a transaction; this DAO holds the Overlay delete
        // statement.
        return CoroutinesRoom.execute(__db, true, new DeleteOverlaysCallable(this), continuation);
    }

    @Override
    public Object deleteNeons(final Continuation<? super Unit> continuation) {
        // Runs DeleteNeonsCallable in a transaction; __preparedStmtOfDeleteNeons can be reached
        // through the DAO it receives.
        return CoroutinesRoom.execute(__db, true, new DeleteNeonsCallable(this), continuation);
    }

    @Override
    public Object deleteDripStyles(final Continuation<? super Unit> continuation) {
        // DeleteDripStylesCallable runs in a transaction and is given this DAO.
        return CoroutinesRoom.execute(__db, true, new DeleteDripStylesCallable(this), continuation);
    }

    @Override
    public Object deleteDripBgs(final Continuation<? super Unit> continuation) {
        // DeleteDripBgsCallable runs in a transaction and is given this DAO.
        return CoroutinesRoom.execute(__db, true, new DeleteDripBgsCallable(this), continuation);
    }

    @Override
    public Object deleteDripStickers(final Continuation<? super Unit> continuation) {
        // DeleteDripStickersCallable runs in a transaction and is given this DAO.
        return CoroutinesRoom.execute(__db, true, new DeleteDripStickersCallable(this), continuation);
    }

    @Override
    public Object deleteBgEffects(final Continuation<? super Unit> continuation) {
        // DeleteBgEffectsCallable runs in a transaction and is given this DAO.
        return CoroutinesRoom.execute(__db, true, new DeleteBgEffectsCallable(this), continuation);
    }

    @Override
    public Object deleteCutoutBgs(final Continuation<? super Unit> continuation) {
        // DeleteCutoutBgsCallable runs in a transaction and is given this DAO.
        return CoroutinesRoom.execute(__db, true, new DeleteCutoutBgsCallable(this), continuation);
    }

    @Override
    public Object deleteCutoutShapes(final Continuation<? super Unit> continuation) {
        // DeleteCutoutShapesCallable runs in a transaction and is given this DAO.
        return CoroutinesRoom.execute(__db, true, new DeleteCutoutShapesCallable(this), continuation);
    }

    @Override
    public Object getLightFx(final Continuation continuation) {
        final String _sql = "SELECT * FROM LightFX";
        // Reads bind no arguments, so the query is taken from Room's pool with an argument count
        // of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The signal lets Room cancel the running query when the coroutine is cancelled.
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // false means reads run outside a transaction. LightEffectListCallable gets both this DAO
        // and the pooled statement.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new LightEffectListCallable(this, _statement), continuation);
    }

    @Override
    public Object getOverlays(final Continuation continuation) {
        final String _sql = "SELECT * FROM Overlay";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // OverlayListCallable maps Overlay rows from the zero-argument pooled query, with its own
        // cancellation signal.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new OverlayListCallable(this, _statement), continuation);
    }

    @Override
    public Object getNeons(final Continuation continuation) {
        final String _sql = "SELECT * FROM Neon";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // NeonListCallable reads the Neon table without a transaction and can be cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new NeonListCallable(this, _statement), continuation);
    }

    @Override
    public Object getDripStyles(final Continuation continuation) {
        final String _sql = "SELECT * FROM DripStyle";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // DripStyleListCallable receives the pooled DripStyle query and this DAO.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DripStyleListCallable(this, _statement), continuation);
    }

    @Override
    public Object getDripBgs(final Continuation continuation) {
        final String _sql = "SELECT * FROM DripBG";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // DripBgListCallable receives the pooled DripBG query and this DAO.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DripBgListCallable(this, _statement), continuation);
    }

    @Override
    public Object getDripStickers(final Continuation continuation) {
        final String _sql = "SELECT * FROM DripSticker";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // DripStickerListCallable receives the pooled DripSticker query and this DAO.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new DripStickerListCallable(this, _statement), continuation);
    }

    @Override
    public Object getBgEffects(final Continuation continuation) {
        final String _sql = "SELECT * FROM BgEffect";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // BgEffectListCallable receives the pooled BgEffect query and this DAO.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new BgEffectListCallable(this, _statement), continuation);
    }

    @Override
    public Object getCutoutBgs(final Continuation continuation) {
        final String _sql = "SELECT * FROM CutoutBG";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // CutoutBgQuery decodes each row and, in its finally block, closes the cursor and releases
        // this pooled statement.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CutoutBgQuery(this, _statement), continuation);
    }

    @Override
    public Object getCutoutShapes(final Continuation continuation) {
        final String _sql = "SELECT * FROM CutoutShapes";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // Shape categories are read by CutoutShapeListCallable with the same cancellable,
        // non-transactional setup.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new CutoutShapeListCallable(this, _statement), continuation);
    }
}
