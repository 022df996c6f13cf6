/*
 * Shared Room statement whose SQL removes every row of the DripStyle table; it binds no
 * parameters.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteDripStyleQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM DripStyle";
    }

    public DeleteDripStyleQuery(final RoomDatabase db) {
        super(db);
    }
}
