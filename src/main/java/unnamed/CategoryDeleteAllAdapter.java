/*
 * Shared statement that deletes every Category row. Callers acquire it, execute it, then release
 * it for reuse.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class CategoryDeleteAllAdapter extends SharedSQLiteStatement {
   public CategoryDeleteAllAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM Category";
   }
}
