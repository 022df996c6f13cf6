/*
 * Room insertion adapter for MosaicDrawRemote rows. The query inserts eight columns with OR ABORT
 * conflict handling. bind copies one entity into placeholders 1 to 8 in column order, using SQL
 * NULL for null strings and a null date.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote;

public final class MosaicDrawInsertAdapter extends EntityInsertionAdapter<MosaicDrawRemote> {

	public MosaicDrawInsertAdapter(final RoomDatabase __db) {
		super(__db);
	}

	@Override
	protected final String createQuery() {
		// As in the magic table insert, nullif(?, 0) turns a uuid of 0 into NULL and keeps every
		// other value.
		return "INSERT OR ABORT INTO `MosaicDrawRemote` (`id`,`name`,`image`,`thumbnail`,`is_pro`,`version`,`modified_date`,`uuid`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
	}

	@Override
	public final void bind(final SupportSQLiteStatement statement,
			final MosaicDrawRemote entity) {
		statement.bindLong(1, ((MosaicDrawRemote)entity).getId());
		if (((MosaicDrawRemote)entity).getName() == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, ((MosaicDrawRemote)entity).getName());
		}
		if (((MosaicDrawRemote)entity).getImage() == null) {
			statement.bindNull(3);
		} else {
			statement.bindString(3, ((MosaicDrawRemote)entity).getImage());
		}
		if (((MosaicDrawRemote)entity).getThumbnail() == null) {
			statement.bindNull(4);
		} else {
			statement.bindString(4, ((MosaicDrawRemote)entity).getThumbnail());
		}
		final int _tmp;
		// is_pro goes in as 1 or 0, matching the nonzero check used when rows are read back.
		_tmp = ((MosaicDrawRemote)entity).is_pro() ? 1 : 0;
		statement.bindLong(5, _tmp);
		statement.bindLong(6, ((MosaicDrawRemote)entity).getVersion());
		if (((MosaicDrawRemote)entity).getModified_date() == null) {
			statement.bindNull(7);
		} else {
			statement.bindLong(7, ((MosaicDrawRemote)entity).getModified_date());
		}
		// uuid must stay bound at position 8, the placeholder wrapped in nullif.
		statement.bindLong(8, ((MosaicDrawRemote)entity).getUuid());
	}
}
