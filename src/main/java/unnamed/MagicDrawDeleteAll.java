/*
 * Room shared statement that removes every row from the MagicDrawRemote table each time it is
 * executed.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MagicDrawDeleteAll extends SharedSQLiteStatement {

	public MagicDrawDeleteAll(final RoomDatabase __db) {
		super(__db);
	}

	@Override
	protected final String createQuery() {
		return "DELETE FROM MagicDrawRemote";
	}
}
