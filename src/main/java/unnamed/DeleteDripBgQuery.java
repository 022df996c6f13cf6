/*
 * Shared Room statement whose SQL removes every row of the DripBG table; it binds no parameters.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDripBgQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM DripBG";
    }

    public DeleteDripBgQuery(final RoomDatabase db) {
        super(db);
    }
}
