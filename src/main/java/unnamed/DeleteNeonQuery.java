/*
 * Shared Room statement whose SQL removes every row of the Neon table; it binds no parameters.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteNeonQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM Neon";
    }

    public DeleteNeonQuery(final RoomDatabase db) {
        super(db);
    }
}
