package unnamed;

/**
 * Deletes every row of StickerPackage, since the query has no WHERE clause.
 */
public final class StickerPackageDeleter extends bm3 {
  public StickerPackageDeleter(ie3 database) {
    super(database);
  }

  @Override
  public final String b() {
    final String query = "DELETE FROM StickerPackage";
    return query;
  }
}
