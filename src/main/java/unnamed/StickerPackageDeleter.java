/*
 * Shared Room statement that deletes every row of the StickerPackage table; PackageDao uses it
 * when clearing that table.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StickerPackageDeleter extends SharedSQLiteStatement {
  public StickerPackageDeleter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM StickerPackage";
    return query;
  }
}
