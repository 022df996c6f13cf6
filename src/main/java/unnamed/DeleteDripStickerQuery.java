/*
 * Shared Room statement whose SQL removes every row of the DripSticker table; it binds no
 * parameters.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDripStickerQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM DripSticker";
    }

    public DeleteDripStickerQuery(final RoomDatabase db) {
        super(db);
    }
}
