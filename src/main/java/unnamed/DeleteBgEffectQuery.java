/*
 * Shared Room statement whose SQL removes every row of the BgEffect table; it binds no parameters.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteBgEffectQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM BgEffect";
    }

    public DeleteBgEffectQuery(final RoomDatabase db) {
        super(db);
    }
}
