/*
 * Room data access for the banner and asset-group tables behind HomeScreenDao. Each insert binds
 * entities through an EntityInsertionAdapter built once in the constructor and runs inside a
 * transaction. Each read acquires a pooled query and maps every cursor row to a new object, then
 * closes the cursor and releases the query. Every method is a suspend call handed to
 * CoroutinesRoom, and one Gson instance turns a group's feature list into JSON on write and back
 * on read.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Data access for the home screen's two tables. Banners map id/src/animPath to the banner's id,
 * image url and animation; groups keep their features as JSON text. adapterPosition and checked
 * hold each model's index and enabled flag.
 */
public final class HomeScreenDao_Impl implements HomeScreenDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<EffectItem2> __insertionAdapterOfEffectItem2;
    public final EntityInsertionAdapter<RemoteModel> __insertionAdapterOfRemoteModel;
    /**
     * Shared by the RemoteModel adapter and getAllModels, so both sides use the same JSON form for
     * features.
     */
    public final Gson __gson = new Gson();

    public HomeScreenDao_Impl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEffectItem2 = new EntityInsertionAdapter<EffectItem2>(__db) {
            @Override
            public String createQuery() {
                // nullif binds a banner id of 0 as NULL instead of 0, so banners without an id
                // don't all carry the same value 0.
                return "INSERT OR REPLACE INTO `home_screen_banner` (`id`,`src`,`animPath`,`adapterPosition`,`checked`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final EffectItem2 entity) {
                statement.bindLong(1, entity.id);
                // The image url and the animation may be null and are bound as SQL NULL. The other
                // columns are always bound as values.
                if (entity.imageUrl == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.imageUrl);
                }
                if (entity.animationJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.animationJson);
                }
                statement.bindLong(4, entity.getIndex());
                // SQLite has no boolean type, so the enabled flag is stored as 1 or 0 and read
                // back with != 0.
                statement.bindLong(5, entity.getEnabled() ? 1 : 0);
            }
        };
        this.__insertionAdapterOfRemoteModel = new EntityInsertionAdapter<RemoteModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `remote_model_db` (`title`,`ratio`,`features`,`adapterPosition`,`checked`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final RemoteModel entity) {
                statement.bindString(1, entity.getTitle());
                statement.bindLong(2, entity.getRatio());
                // The feature list is stored as one JSON text column, and getAllModels parses it
                // back with the same Gson.
                statement.bindString(3, __gson.toJson(entity.getFeatures()));
                statement.bindLong(4, entity.getIndex());
                statement.bindLong(5, entity.getEnabled() ? 1 : 0);
            }
        };
    }

    @Override
    public Object insertBanners(final List<EffectItem2> banners, final Continuation<? super Unit> $completion) {
        // The true argument makes Room run the block as a write transaction. The suspended caller
        // resumes when the block returns.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfEffectItem2.insert(banners);
                    // The transaction is marked successful only after every row is inserted. If
                    // any insert throws, endTransaction in the finally block rolls the whole list
                    // back. Example: with three banners and a failure on the second, none of the
                    // three is stored.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insertFeatures(final List<RemoteModel> models, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRemoteModel.insert(models);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getBannerItems(final Continuation<? super List<EffectItem2>> $completion) {
        final String _sql = "SELECT * FROM home_screen_banner";
        // The query has no bind arguments, so it is acquired with 0 arguments and released back to
        // Room's pool in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal lets a cancelled coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<EffectItem2>>() {
            @Override
            public List<EffectItem2> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once, before the loop. A missing column
                    // throws here instead of causing a wrong index to be read on each row.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
                    final int _cursorIndexOfAnimPath = CursorUtil.getColumnIndexOrThrow(_cursor, "animPath");
                    final int _cursorIndexOfAdapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "adapterPosition");
                    final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    // Sized to the row count. An empty table yields an empty list, not null.
                    final List<EffectItem2> _result = new ArrayList<EffectItem2>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpSrc = _cursor.isNull(_cursorIndexOfSrc) ? null : _cursor.getString(_cursorIndexOfSrc);
                        final String _tmpAnimPath = _cursor.isNull(_cursorIndexOfAnimPath) ? null : _cursor.getString(_cursorIndexOfAnimPath);
                        final EffectItem2 _item = new EffectItem2(_cursor.getInt(_cursorIndexOfId), _tmpSrc, _tmpAnimPath, 0);
                        // Index and enabled are not constructor arguments, so they are set on the
                        // new object from the adapterPosition and checked columns.
                        _item.setIndex(_cursor.getInt(_cursorIndexOfAdapterPosition));
                        _item.setEnabled(_cursor.getInt(_cursorIndexOfChecked) != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Runs on success and on exception, so the cursor is closed in both cases.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllModels(final Continuation<? super List<RemoteModel>> $completion) {
        final String _sql = "SELECT * FROM remote_model_db";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<RemoteModel>>() {
            @Override
            public List<RemoteModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfRatio = CursorUtil.getColumnIndexOrThrow(_cursor, "ratio");
                    final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
                    final int _cursorIndexOfAdapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "adapterPosition");
                    final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
                    final List<RemoteModel> _result = new ArrayList<RemoteModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The TypeToken keeps the element type, which a plain ArrayList class
                        // would lose to erasure, so Gson builds AssetRemoteModel objects instead
                        // of maps.
                        final ArrayList<AssetRemoteModel> _tmpFeatures = __gson.fromJson(_cursor.getString(_cursorIndexOfFeatures),
                                new TypeToken<ArrayList<AssetRemoteModel>>() {}.getType());
                        final RemoteModel _item = new RemoteModel(_cursor.getString(_cursorIndexOfTitle),
                                _cursor.getInt(_cursorIndexOfRatio), _tmpFeatures);
                        _item.setIndex(_cursor.getInt(_cursorIndexOfAdapterPosition));
                        _item.setEnabled(_cursor.getInt(_cursorIndexOfChecked) != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    public static List<Class<?>> getRequiredConverters() {
        // Empty because this class converts features by hand with Gson instead of through a Room
        // type converter.
        return Collections.emptyList();
    }
}
