/*
 * Shared Room statement that deletes every row of the FontPackage table; PackageDao uses it when
 * clearing that table.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FontPackageDeleter extends SharedSQLiteStatement {
  public FontPackageDeleter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM FontPackage";
    return query;
  }
}
