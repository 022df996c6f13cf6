package unnamed;

/**
 * Deletes every row of FontPackage, since the query has no WHERE clause.
 */
public final class FontPackageDeleter extends bm3 {
  public FontPackageDeleter(ie3 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String query = "DELETE FROM FontPackage";
    return query;
  }
}
