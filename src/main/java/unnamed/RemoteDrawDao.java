/*
 * Persists and loads two kinds of remote drawing entries, one table each. Saves insert whole
 * arrays through the insertion adapters, clears run the shared delete statements, and reads map
 * every row of a SELECT * back into entity objects. Writes pass true to CoroutinesRoom.execute and
 * wrap their work in a transaction that commits only when it finishes without exception. Reads
 * pass false and a CancellationSignal. Every helper is built once in the constructor around the
 * same database and reused for each call.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote;
import com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style data access for the two remote draw tables. Every call runs through CoroutinesRoom and
 * delivers its result through the continuation it is given.
 */
public final class RemoteDrawDao implements DrawRemoteSource {

	/**
	 * Shared by every helper and callable; the begin, success and end transaction calls in each
	 * write all go through it.
	 */
	public final RoomDatabase database;

	public final MosaicDrawInsertAdapter mosaicInsertAdapter;

	public final MagicDrawInsertAdapter magicInsertAdapter;

	public final MosaicDrawDeleteAll mosaicDeleteAll;

	public final MagicDrawDeleteAll magicDeleteAll;

	/**
	 * Each adapter and statement is created once here and kept for the DAO's lifetime, so every
	 * call reuses them instead of building new ones.
	 */
	public RemoteDrawDao(final RoomDatabase __db) {
		this.database = __db;
		this.mosaicInsertAdapter = new MosaicDrawInsertAdapter(__db);
		this.magicInsertAdapter = new MagicDrawInsertAdapter(__db);
		this.mosaicDeleteAll = new MosaicDrawDeleteAll(__db);
		this.magicDeleteAll = new MagicDrawDeleteAll(__db);
	}

	/**
	 * Inserts the whole array in one transaction. If any element fails, setTransactionSuccessful
	 * is never reached and endTransaction rolls back the rest. For example, a key conflict at
	 * element 3 of 5 throws from OR ABORT, and none of the five rows stay.
	 */
	@Override
	public final Object saveMosaicDraws(final MosaicDrawRemote[] mosaicDraws,
			final Continuation<? super Unit> continuation) {
		// The true argument marks this work as transactional to CoroutinesRoom.
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.beginTransaction();
				try {
					mosaicInsertAdapter.insert(mosaicDraws);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					// endTransaction in finally runs on success and on failure, so the transaction
					// is always closed; it commits only if the success mark was set.
					database.endTransaction();
				}
			}
		}, continuation);
	}

	/**
	 * Same all-or-nothing insert as saveMosaicDraws, for the fifteen-column magic table.
	 */
	@Override
	public final Object saveMagicDraws(final MagicDrawRemote[] magicDraws,
			final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				database.beginTransaction();
				try {
					magicInsertAdapter.insert(magicDraws);
					database.setTransactionSuccessful();
					return Unit.INSTANCE;
				} finally {
					database.endTransaction();
				}
			}
		}, continuation);
	}

	/**
	 * Loads every mosaic row into a list, built inside the callable so the query runs where
	 * CoroutinesRoom executes it.
	 */
	@Override
	public final Object getMosaicDraws(
			final Continuation<? super List<MosaicDrawRemote>> continuation) {
		// The query takes no bind arguments, hence the count of 0. It is released in the
		// callable's finally after the cursor closes.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MosaicDrawRemote", 0);
		// The signal is handed to CoroutinesRoom so the query can be cancelled with the calling
		// coroutine.
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal,
				new Callable<List<MosaicDrawRemote>>() {
					@Override
					public List<MosaicDrawRemote> call() throws Exception {
						final Cursor _cursor = DBUtil.query(database, _statement, false, null);
		try  {
				// Column indexes are looked up by name once before the loop. A missing column
				// throws IllegalArgumentException instead of reading a wrong index.
				final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
				final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
				final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
				final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
				final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
				final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
				final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
				final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
				// Presizing from the row count avoids growth; an empty table yields an empty list,
				// not null.
				final List<MosaicDrawRemote> _result = new ArrayList<MosaicDrawRemote>(_cursor.getCount());
				while (_cursor.moveToNext()) {
					final MosaicDrawRemote _item;
					final int _tmpId;
					_tmpId = _cursor.getInt(_cursorIndexOfId);
					final String _tmpName;
					if (_cursor.isNull(_cursorIndexOfName)) {
						_tmpName = null;
					} else {
						_tmpName = _cursor.getString(_cursorIndexOfName);
					}
					final String _tmpImage;
					if (_cursor.isNull(_cursorIndexOfImage)) {
						_tmpImage = null;
					} else {
						_tmpImage = _cursor.getString(_cursorIndexOfImage);
					}
					final String _tmpThumbnail;
					if (_cursor.isNull(_cursorIndexOfThumbnail)) {
						_tmpThumbnail = null;
					} else {
						_tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
					}
					final boolean _tmpIs_pro;
					final int _tmp;
					_tmp = _cursor.getInt(_cursorIndexOfIsPro);
					// Any nonzero is_pro reads as true, matching the 1 or 0 written by the insert
					// adapter.
					_tmpIs_pro = _tmp != 0;
					final int _tmpVersion;
					_tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
					// A NULL modified_date stays null instead of becoming 0.
					final Long _tmpModified_date;
					if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
						_tmpModified_date = null;
					} else {
						_tmpModified_date = _cursor.getLong(_cursorIndexOfModifiedDate);
					}
					// uuid is not a constructor argument, so it is set after construction from its
					// own column.
					_item = new MosaicDrawRemote(_tmpId,_tmpName,_tmpImage,_tmpThumbnail,_tmpIs_pro,_tmpVersion,_tmpModified_date);
					final int _tmpUuid;
					_tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
					_item.setUuid(_tmpUuid);
					_result.add(_item);
				}
				final List<MosaicDrawRemote> _tmpResult = _result;
				return _tmpResult;
			} finally {
				_cursor.close();
				// The cursor closes before the query is released, and both run on every exit path,
				// including a throw while reading rows.
				_statement.release();
			}
			}}, continuation);
		}

	/**
	 * Deletes every magic row in one transaction, using the shared delete statement.
	 */
	@Override
	public final Object clearMagicDraws(final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// The statement is acquired before the transaction and released in the outer
				// finally, so it goes back to its owner even when beginTransaction or the delete
				// throws.
				final SupportSQLiteStatement _stmt = magicDeleteAll.acquire();
				try {
					database.beginTransaction();
					try {
						_stmt.executeUpdateDelete();
						// The success mark comes only after the delete returns, so a failing
						// delete leaves the table as it was.
						database.setTransactionSuccessful();
						return Unit.INSTANCE;
					} finally {
						database.endTransaction();
					}
				} finally {
					magicDeleteAll.release(_stmt);
				}
			}
		}, continuation);
	}

	/**
	 * Loads every magic row into a list with the same acquire, read, close and release order as
	 * getMosaicDraws.
	 */
	@Override
	public final Object getMagicDraws(final Continuation<? super List<MagicDrawRemote>> continuation) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM MagicDrawRemote", 0);
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return CoroutinesRoom.execute(database, false, _cancellationSignal,
				new Callable<List<MagicDrawRemote>>() {
					@Override
					public List<MagicDrawRemote> call() throws Exception {
						// The cursor is closed in the finally below whether or not building the
						// items throws.
						final Cursor _cursor = DBUtil.query(database, _statement, false, null);
						try {
							final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
							final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
							final int _cursorIndexOfNumOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "num_of_image");
							final int _cursorIndexOfDrawType = CursorUtil.getColumnIndexOrThrow(_cursor, "draw_type");
							final int _cursorIndexOfSpacing = CursorUtil.getColumnIndexOrThrow(_cursor, "spacing");
							final int _cursorIndexOfAssetsZip = CursorUtil.getColumnIndexOrThrow(_cursor, "assets_zip");
							final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
							final int _cursorIndexOfMaxStrokeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "max_stroke_size");
							final int _cursorIndexOfMinStrokeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "min_stroke_size");
							final int _cursorIndexOfDefaultStrokeSize = CursorUtil.getColumnIndexOrThrow(_cursor, "default_stroke_size");
							final int _cursorIndexOfDefaultOpacitySize = CursorUtil.getColumnIndexOrThrow(_cursor, "default_opacity_size");
							final int _cursorIndexOfIsPro = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pro");
							final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
							final int _cursorIndexOfModifiedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_date");
							final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
							final List<MagicDrawRemote> _result = new ArrayList<MagicDrawRemote>(_cursor.getCount());
							while (_cursor.moveToNext()) {
								// Arguments must follow the MagicDrawRemote constructor order.
								// Nullable columns become null through isNull checks, and the REAL
								// columns are read as floats, so a stored 0.25 becomes 0.25f.
								final MagicDrawRemote _item = new MagicDrawRemote(
										_cursor.getInt(_cursorIndexOfId),
										_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
										_cursor.getInt(_cursorIndexOfNumOfImage),
										_cursor.getInt(_cursorIndexOfDrawType),
										_cursor.isNull(_cursorIndexOfSpacing) ? null : _cursor.getFloat(_cursorIndexOfSpacing),
										_cursor.isNull(_cursorIndexOfAssetsZip) ? null : _cursor.getString(_cursorIndexOfAssetsZip),
										_cursor.isNull(_cursorIndexOfThumbnail) ? null : _cursor.getString(_cursorIndexOfThumbnail),
										_cursor.isNull(_cursorIndexOfMaxStrokeSize) ? null : _cursor.getFloat(_cursorIndexOfMaxStrokeSize),
										_cursor.isNull(_cursorIndexOfMinStrokeSize) ? null : _cursor.getFloat(_cursorIndexOfMinStrokeSize),
										_cursor.isNull(_cursorIndexOfDefaultStrokeSize) ? null : _cursor.getFloat(_cursorIndexOfDefaultStrokeSize),
										_cursor.isNull(_cursorIndexOfDefaultOpacitySize) ? null : _cursor.getFloat(_cursorIndexOfDefaultOpacitySize),
										_cursor.getInt(_cursorIndexOfIsPro) != 0,
										_cursor.getInt(_cursorIndexOfVersion),
										_cursor.isNull(_cursorIndexOfModifiedDate) ? null : _cursor.getLong(_cursorIndexOfModifiedDate));
								// As in the mosaic read, uuid is set after construction from its
								// own column.
								_item.setUuid(_cursor.getInt(_cursorIndexOfUuid));
								_result.add(_item);
							}
							return _result;
						} finally {
							_cursor.close();
							_statement.release();
						}
					}
				}, continuation);
	}

	/**
	 * Deletes every mosaic row in one transaction, with the same acquire, transaction and release
	 * nesting as clearMagicDraws.
	 */
	@Override
	public final Object clearMosaicDraws(final Continuation<? super Unit> continuation) {
		return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
			@Override
			public Unit call() throws Exception {
				// The statement is released in the outer finally, so it is returned even if the
				// transaction fails.
				final SupportSQLiteStatement _stmt = mosaicDeleteAll.acquire();
				try {
					database.beginTransaction();
					try {
						_stmt.executeUpdateDelete();
						// Committed only after executeUpdateDelete returns, so a failure rolls the
						// delete back.
						database.setTransactionSuccessful();
						return Unit.INSTANCE;
					} finally {
						database.endTransaction();
					}
				} finally {
					mosaicDeleteAll.release(_stmt);
				}
			}
		}, continuation);
	}
}
