package unnamed;

/**
 * Deletes every row of BubbleText, since the query has no WHERE clause.
 */
public final class BubbleTextDeleter extends bm3 {
  public BubbleTextDeleter(ie3 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String query = "DELETE FROM BubbleText";
    return query;
  }
}
