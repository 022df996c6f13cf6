/*
 * Room shared statement that deletes every row of the MosaicDrawRemote table each time it is
 * executed.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MosaicDrawDeleteAll extends SharedSQLiteStatement {

	public MosaicDrawDeleteAll(final RoomDatabase __db) {
		super(__db);
	}

	@Override
	protected final String createQuery() {
		return "DELETE FROM MosaicDrawRemote";
	}
}
