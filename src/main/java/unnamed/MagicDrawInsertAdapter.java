/*
 * Room insertion adapter for MagicDrawRemote rows. createQuery supplies an insert of fifteen
 * columns with OR ABORT, so a constraint conflict aborts the statement instead of replacing the
 * row. bind fills the placeholders from one entity and writes SQL NULL for each nullable field
 * that is null.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvaria.photoeditor.retrofitUtils.data.MagicDrawRemote;

public final class MagicDrawInsertAdapter extends EntityInsertionAdapter<MagicDrawRemote> {

	public MagicDrawInsertAdapter(final RoomDatabase __db) {
		super(__db);
	}

	@Override
	protected final String createQuery() {
		// The last placeholder is wrapped in nullif(?, 0), so a uuid of 0 is inserted as NULL
		// while any other value, such as 42, is inserted unchanged.
		return "INSERT OR ABORT INTO `MagicDrawRemote` (`id`,`name`,`num_of_image`,`draw_type`,`spacing`,`assets_zip`,`thumbnail`,`max_stroke_size`,`min_stroke_size`,`default_stroke_size`,`default_opacity_size`,`is_pro`,`version`,`modified_date`,`uuid`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
	}

	/**
	 * Placeholder positions are 1-based and must follow the column order in createQuery; moving a
	 * column there needs the same move here.
	 */
	@Override
	public final void bind(final SupportSQLiteStatement statement,
			final MagicDrawRemote entity) {
		statement.bindLong(1, ((MagicDrawRemote)entity).getId());
		if (((MagicDrawRemote)entity).getName() == null) {
			statement.bindNull(2);
		} else {
			statement.bindString(2, ((MagicDrawRemote)entity).getName());
		}
		statement.bindLong(3, ((MagicDrawRemote)entity).getNum_of_image());
		statement.bindLong(4, ((MagicDrawRemote)entity).getDraw_type());
		// Spacing and the four size fields are nullable numbers bound as REAL values, with null
		// written as SQL NULL instead of 0.
		if (((MagicDrawRemote)entity).getSpacing() == null) {
			statement.bindNull(5);
		} else {
			statement.bindDouble(5, ((MagicDrawRemote)entity).getSpacing());
		}
		if (((MagicDrawRemote)entity).getAssets_zip() == null) {
			statement.bindNull(6);
		} else {
			statement.bindString(6, ((MagicDrawRemote)entity).getAssets_zip());
		}
		if (((MagicDrawRemote)entity).getThumbnail() == null) {
			statement.bindNull(7);
		} else {
			statement.bindString(7, ((MagicDrawRemote)entity).getThumbnail());
		}
		if (((MagicDrawRemote)entity).getMax_stroke_size() == null) {
			statement.bindNull(8);
		} else {
			statement.bindDouble(8, ((MagicDrawRemote)entity).getMax_stroke_size());
		}
		if (((MagicDrawRemote)entity).getMin_stroke_size() == null) {
			statement.bindNull(9);
		} else {
			statement.bindDouble(9, ((MagicDrawRemote)entity).getMin_stroke_size());
		}
		if (((MagicDrawRemote)entity).getDefault_stroke_size() == null) {
			statement.bindNull(10);
		} else {
			statement.bindDouble(10, ((MagicDrawRemote)entity).getDefault_stroke_size());
		}
		if (((MagicDrawRemote)entity).getDefault_opacity_size() == null) {
			statement.bindNull(11);
		} else {
			statement.bindDouble(11, ((MagicDrawRemote)entity).getDefault_opacity_size());
		}
		final int _tmp;
		// The flag is stored as 1 or 0 because SQLite has no boolean type. Reads turn it back into
		// a boolean with a nonzero test.
		_tmp = ((MagicDrawRemote)entity).is_pro() ? 1 : 0;
		statement.bindLong(12, _tmp);
		statement.bindLong(13, ((MagicDrawRemote)entity).getVersion());
		// A null modified date becomes SQL NULL; otherwise the Long is unboxed and bound as an
		// integer.
		if (((MagicDrawRemote)entity).getModified_date() == null) {
			statement.bindNull(14);
		} else {
			statement.bindLong(14, ((MagicDrawRemote)entity).getModified_date());
		}
		// uuid is bound without a null check, and the nullif in the query is what turns 0 into
		// NULL.
		statement.bindLong(15, ((MagicDrawRemote)entity).getUuid());
	}
}
