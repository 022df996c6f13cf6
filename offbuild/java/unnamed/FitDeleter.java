package unnamed;

public final class FitDeleter extends SharedSqliteStatement {
    public FitDeleter(BaseDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // Removes every row of Fit, not just the rows of one pack.
        return "DELETE FROM Fit";
    }
}
