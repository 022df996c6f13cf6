/*
 * A shared Room statement that deletes every row of the Fit table and is reused between acquire
 * and release calls.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FitDeleter extends SharedSQLiteStatement {
    public FitDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Fit";
    }
}
