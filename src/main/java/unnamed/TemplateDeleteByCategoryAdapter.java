/*
 * Shared statement that deletes all Template rows of one category. Its single placeholder takes
 * the category and is bound at index 1.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TemplateDeleteByCategoryAdapter extends SharedSQLiteStatement {
   public TemplateDeleteByCategoryAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "DELETE FROM Template WHERE category=?";
   }
}
