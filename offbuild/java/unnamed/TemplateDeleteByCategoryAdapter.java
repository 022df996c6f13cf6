package unnamed;

public final class TemplateDeleteByCategoryAdapter extends SharedSqliteStatement {
   public TemplateDeleteByCategoryAdapter(BaseDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes every template in one category; the category is the only parameter.
      return "DELETE FROM Template WHERE category=?";
   }
}
