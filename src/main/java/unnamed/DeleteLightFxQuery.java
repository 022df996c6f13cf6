/*
 * Shared Room statement whose SQL removes every row of the LightFX table; it binds no parameters.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteLightFxQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM LightFX";
    }

    public DeleteLightFxQuery(final RoomDatabase db) {
        super(db);
    }
}
