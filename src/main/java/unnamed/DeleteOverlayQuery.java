/*
 * Shared Room statement whose SQL removes every row of the Overlay table; it binds no parameters.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOverlayQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM Overlay";
    }

    public DeleteOverlayQuery(final RoomDatabase db) {
        super(db);
    }
}
