package unnamed;

public final class CategoryDeleteAllAdapter extends SharedSqliteStatement {
   public CategoryDeleteAllAdapter(BaseDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // With no WHERE clause, this empties the whole Category table.
      return "DELETE FROM Category";
   }
}
