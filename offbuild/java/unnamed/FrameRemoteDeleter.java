package unnamed;

public final class FrameRemoteDeleter extends SharedSqliteStatement {
    public FrameRemoteDeleter(BaseDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Clears the whole FrameRemote table in a single statement.
        return "DELETE FROM FrameRemote";
    }


}
