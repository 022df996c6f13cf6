/*
 * Binds a FrameRemote entity to an eight-column INSERT OR ABORT on the FrameRemote table, with
 * parameter positions following the column list in createQuery.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FrameRemoteInserter extends EntityInsertionAdapter<FrameRemote> {
    public FrameRemoteInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // nullif stores NULL in uuid whenever the bound uuid is 0. A constraint conflict aborts
        // the statement instead of replacing the row.
        return "INSERT OR ABORT INTO `FrameRemote` (`id`,`name`,`image`,`thumbnail`,`is_pro`,`version`,`modified_date`,`uuid`) VALUES (?,?,?,?,?,?,?,nullif(?, 0))";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, FrameRemote entity) {
        FrameRemote remote = (FrameRemote)entity;
        statement.bindLong(1, (long)remote.getId());
        // Each nullable text field is bound as NULL when absent, so the column holds NULL rather
        // than an empty string.
        if (remote.getName() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, remote.getName());
        }

        if (remote.getImage() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, remote.getImage());
        }

        if (remote.getThumbnail() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, remote.getThumbnail());
        }

        // Stored as 1 or 0, and FitDao reads any nonzero value as true.
        statement.bindLong(5, remote.isPro() ? 1L : 0L);
        statement.bindLong(6, (long)remote.getVersion());
        if (remote.getModifiedDateTimestamp() == null) {
            statement.bindNull(7);
        } else {
            statement.bindLong(7, remote.getModifiedDateTimestamp());
        }

        statement.bindLong(8, (long)remote.uuid);
    }
}
