/*
 * Shared Room statement whose SQL removes every row of the CutoutBG table; it binds no parameters.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCutoutBgQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM CutoutBG";
    }

    public DeleteCutoutBgQuery(final RoomDatabase db) {
        super(db);
    }
}
