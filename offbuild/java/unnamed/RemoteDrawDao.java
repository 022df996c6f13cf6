package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote;
import com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style data access for the two remote draw tables. Every call runs through DbCoroutines and
 * delivers its result through the continuation it is given.
 */
public final class RemoteDrawDao implements DrawRemoteSource {

	public final BaseDatabase database;

	public final MosaicDrawInsertAdapter mosaicInsertAdapter;

	public final MagicDrawInsertAdapter magicInsertAdapter;

	public final MosaicDrawDeleteAll mosaicDeleteAll;

	public final MagicDrawDeleteAll magicDeleteAll;

	public RemoteDrawDao(final BaseDatabase __db) {
		this.database = __db;
		// Each adapter is built once per DAO and shares the same database, so its statement text
		// is created once rather than on every call.
		this.mosaicInsertAdapter = new MosaicDrawInsertAdapter(__db);
		this.magicInsertAdapter = new MagicDrawInsertAdapter(__db);
		this.mosaicDeleteAll = new MosaicDrawDeleteAll(__db);
		this.magicDeleteAll = new MagicDrawDeleteAll(__db);
	}

	@Override
	public final Object saveMosaicDraws(final MosaicDrawRemote[] mosaicDraws,
			final MosaicDrawContinuation continuation) {
		return DbCoroutines.execute(database, new MosaicDrawSaveCallable(this,
						mosaicDraws), continuation);
	}

	@Override
	public final Object saveMagicDraws(final MagicDrawRemote[] magicDraws,
			final MagicDrawContinuation continuation) {
		return DbCoroutines.execute(database, new MagicDrawSaveCallable(this,
						magicDraws), continuation);
	}

	@Override
	public final Object getMosaicDraws(
			final SuspendContinuation<? super List<MosaicDrawRemote>> continuation) {
		// The 0 is the number of bind arguments, since this query has no placeholders. Columns are
		// found by name below, so the table's column order does not matter.
		final SqlQuery _statement = SqlQuery.create(0, "SELECT * FROM MosaicDrawRemote");
		// A new signal is made on every call, because an Android CancellationSignal stays
		// cancelled once it has been cancelled.
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return DbCoroutines.executeWithSignal(database, _cancellationSignal,
				new Callable<List<MosaicDrawRemote>>() {
					@Override
					public List<MosaicDrawRemote> call() throws Exception {
						final Cursor _cursor = DbQueryUtils.query(database, _statement);
		try  {
				final int _cursorIndexOfId = CursorColumns.getColumnIndex(_cursor, "id");
				final int _cursorIndexOfName = CursorColumns.getColumnIndex(_cursor, "name");
				final int _cursorIndexOfImage = CursorColumns.getColumnIndex(_cursor, "image");
				final int _cursorIndexOfThumbnail = CursorColumns.getColumnIndex(_cursor, "thumbnail");
				final int _cursorIndexOfIsPro = CursorColumns.getColumnIndex(_cursor, "is_pro");
				final int _cursorIndexOfVersion = CursorColumns.getColumnIndex(_cursor, "version");
				final int _cursorIndexOfModifiedDate = CursorColumns.getColumnIndex(_cursor, "modified_date");
				final int _cursorIndexOfUuid = CursorColumns.getColumnIndex(_cursor, "uuid");
				// The list is presized to the row count. An empty table gives an empty list, not
				// null.
				final List<MosaicDrawRemote> _result = new ArrayList<MosaicDrawRemote>(_cursor.getCount());
				while (_cursor.moveToNext()) {
					final MosaicDrawRemote _item;
					final int _tmpId;
					_tmpId = _cursor.getInt(_cursorIndexOfId);
					final String _tmpName;
					// Nullable text columns come back as null, never as an empty string.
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
					// is_pro is stored as an integer, and any nonzero value reads as true: 1 gives
					// true and 0 gives false.
					_tmpIs_pro = _tmp != 0;
					final int _tmpVersion;
					_tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
					final Long _tmpModified_date;
					// modified_date keeps SQL NULL as a null Long rather than turning it into 0.
					if (_cursor.isNull(_cursorIndexOfModifiedDate)) {
						_tmpModified_date = null;
					} else {
						_tmpModified_date = _cursor.getLong(_cursorIndexOfModifiedDate);
					}
					_item = new MosaicDrawRemote(_tmpId,_tmpName,_tmpImage,_tmpThumbnail,_tmpIs_pro,_tmpVersion,_tmpModified_date);
					// uuid is not a constructor argument, so it is set after construction. The
					// insert adapter stores a uuid of 0 as NULL.
					final int _tmpUuid;
					_tmpUuid = _cursor.getInt(_cursorIndexOfUuid);
					_item.setUuid(_tmpUuid);
					_result.add(_item);
				}
				final List<MosaicDrawRemote> _tmpResult = _result;
				return _tmpResult;
			} finally {
				// The cursor is closed and the statement released even when mapping throws. The
				// statement must not be used after release.
				_cursor.close();
				_statement.release();
			}
			}}, continuation);
		}

	@Override
	public final Object clearMagicDraws(final MagicDrawContinuation continuation) {
		return DbCoroutines.execute(database, new MagicDrawClearCallable(this), continuation);
	}

	@Override
	public final Object getMagicDraws(final ContinuationFrame continuation) {
		// Row mapping and releasing the statement are left to MagicDrawFetchCallable.
		final SqlQuery _statement = SqlQuery.create(0, "SELECT * FROM MagicDrawRemote");
		final CancellationSignal _cancellationSignal = new CancellationSignal();
		return DbCoroutines.executeWithSignal(database, _cancellationSignal,
				new MagicDrawFetchCallable(this, _statement), continuation);
	}

	@Override
	public final Object clearMosaicDraws(final MosaicDrawContinuation continuation) {
		return DbCoroutines.execute(database, new MosaicDrawClearCallable(this),
				continuation);
	}
}
