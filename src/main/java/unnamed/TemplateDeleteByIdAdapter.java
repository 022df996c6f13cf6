/*
 * Shared statement that deletes the Template rows whose id equals the value bound to its one
 * placeholder, at index 1.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TemplateDeleteByIdAdapter extends SharedSQLiteStatement {
   public TemplateDeleteByIdAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM Template WHERE id=?";
   }
}
