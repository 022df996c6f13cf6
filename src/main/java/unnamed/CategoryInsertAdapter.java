/*
 * Binds one Category to a statement that inserts the row or replaces the one it conflicts with,
 * filling six placeholders in column order.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class CategoryInsertAdapter extends EntityInsertionAdapter<Category> {
   public CategoryInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `Category` (`uuid`,`id`,`name`,`version`,`is_pro`,`is_selected`) VALUES (nullif(?, 0),?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, Category entity) {
      Category category = entity;
      // A uuid of 0 becomes NULL through nullif(?, 0) in the query.
      statement.bindLong(1, category.getUuid());
      statement.bindLong(2, category.getId());
      // A null name binds NULL, because bindString does not take null.
      if (category.getName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, category.getName());
      }
      statement.bindLong(4, category.getVersion());
      // Flags are stored as 1 or 0 and read back as nonzero equals true.
      statement.bindLong(5, (long)(category.isPro() ? 1 : 0));
      statement.bindLong(6, (long)(category.isSelected() ? 1 : 0));
   }
}
