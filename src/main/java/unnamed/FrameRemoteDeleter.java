/*
 * A shared Room statement that deletes every FrameRemote row; FitDao acquires and releases it
 * around a transaction.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class FrameRemoteDeleter extends SharedSQLiteStatement {
    public FrameRemoteDeleter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM FrameRemote";
    }


}
