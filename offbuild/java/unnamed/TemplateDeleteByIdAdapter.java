package unnamed;

public final class TemplateDeleteByIdAdapter extends SharedSqliteStatement {
   public TemplateDeleteByIdAdapter(BaseDatabase database) {
      super(database);
   }

   @Override
   public final String createQuery() {
      // Removes templates whose id matches the single bound parameter.
      return "DELETE FROM Template WHERE id=?";
   }
}
