/*
 * Shared Room statement whose SQL removes every row of the CutoutShapes table; it binds no
 * parameters.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCutoutShapesQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM CutoutShapes";
    }

    public DeleteCutoutShapesQuery(final RoomDatabase db) {
        super(db);
    }
}
