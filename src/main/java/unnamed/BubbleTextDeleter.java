/*
 * Shared Room statement that deletes every row of the BubbleText table; PackageDao uses it when
 * clearing that table.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BubbleTextDeleter extends SharedSQLiteStatement {
  public BubbleTextDeleter(RoomDatabase database) {
    super(database);
  }

  @Override
  public final String createQuery() {
    final String query = "DELETE FROM BubbleText";
    return query;
  }
}
