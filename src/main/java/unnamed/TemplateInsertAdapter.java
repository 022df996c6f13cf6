/*
 * Writes one TemplateModel per execution of an insert-or-replace statement, binding its fields to
 * the ten placeholders in column order. A row that conflicts on a key is replaced rather than
 * duplicated.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TemplateInsertAdapter extends EntityInsertionAdapter<TemplateModel> {
   public TemplateInsertAdapter(RoomDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      return "INSERT OR REPLACE INTO `Template` (`uid`,`id`,`category`,`is_pro`,`name`,`assets_zip`,`thumbnail`,`thumbnail_width`,`thumbnail_height`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
   }

   @Override
   public final void bind(SupportSQLiteStatement statement, TemplateModel entity) {
      TemplateModel template = entity;
      // A uid of 0 passes through nullif(?, 0) and reaches the table as NULL instead of 0.
      statement.bindLong(1, template.getUid());
      statement.bindLong(2, template.getId());
      statement.bindLong(3, template.getCategory());
      // is_pro is stored as 1 or 0, and reads treat any nonzero value as true.
      statement.bindLong(4, (long)(template.isPro() ? 1 : 0));
      // The three string columns bind NULL for a null field, because bindString does not take
      // null. The width, height and version that follow are always bound as numbers.
      if (template.getName() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, template.getName());
      }
      if (template.getAssetsZip() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, template.getAssetsZip());
      }
      if (template.getThumbnail() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, template.getThumbnail());
      }
      statement.bindLong(8, template.getThumbnailWidth());
      statement.bindLong(9, template.getThumbnailHeight());
      statement.bindLong(10, template.getVersion());
   }
}
