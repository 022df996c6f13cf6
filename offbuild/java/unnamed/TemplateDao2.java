package unnamed;

import android.os.CancellationSignal;

import java.util.List;

/**
 * Template and category storage. Writes run as callables through DbCoroutines.execute; reads go
 * through DbCoroutines.query, each with its own CancellationSignal.
 */
public final class TemplateDao2 implements TemplateDao {
   public final BaseDatabase database;
   public final TemplateInsertAdapter templateInsertAdapter;
   public final CategoryInsertAdapter categoryInsertAdapter;
   public final TemplateDeleteByCategoryAdapter templateDeleteByCategoryAdapter;
   public final CategoryDeleteAllAdapter categoryDeleteAllAdapter;

   @Override
   public final Object deleteTemplatesByCategory(int category, WriteContinuation continuation) {
      DeleteTemplatesCallable callable = new DeleteTemplatesCallable(this, category);
      return DbCoroutines.execute(this.database, callable, continuation);
   }

   @Override
   public final Object replaceTemplatesForCategory(int category, List templates, SaveTemplatesByCategoryContinuation continuation) {
      // Passes this DAO to the interface's default implementation instead of running SQL here.
      return TemplateDao.DefaultImpls.replaceTemplatesForCategory(this, category, templates, continuation);
   }

   @Override
   public final Object insertCategories(List categories, UpdateContinuation continuation) {
      InsertCategoriesCallable callable = new InsertCategoriesCallable(this, categories);
      return DbCoroutines.execute(this.database, callable, continuation);
   }

   @Override
   public final Object insertTemplates(List templates, WriteContinuation continuation) {
      InsertTemplatesCallable callable = new InsertTemplatesCallable(this, templates);
      return DbCoroutines.execute(this.database, callable, continuation);
   }

   @Override
   public final Object replaceCategories(List categories, SaveCategoriesContinuation continuation) {
      // Passes this DAO to the interface's default implementation instead of running SQL here.
      return TemplateDao.DefaultImpls.replaceCategories(this, categories, continuation);
   }

   @Override
   public final Object deleteAllCategories(UpdateContinuation continuation) {
      DeleteCategoriesCallable callable = new DeleteCategoriesCallable(this);
      return DbCoroutines.execute(this.database, callable, continuation);
   }

   @Override
   public final Object getCategories(CategoriesContinuation continuation) {
      // The count passed to acquire must equal the number of ? placeholders: none here.
      SqlQuery query = SqlQuery.acquire(0, "SELECT * FROM Category");
      CancellationSignal signal = new CancellationSignal();
      CategoriesQueryCallable callable = new CategoriesQueryCallable(this, query);
      return DbCoroutines.query(this.database, signal, callable, continuation);
   }

   @Override
   public final Object getTemplatesByCategory(int category, TemplatesContinuation continuation) {
      // One placeholder, so the count is 1; it must change with the SQL.
      SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM Template where category=?");
      // Bind indexes start at 1, and the int category widens to long.
      query.bindLong(1, category);
      CancellationSignal signal = new CancellationSignal();
      TemplatesQueryCallable callable = new TemplatesQueryCallable(this, query);
      return DbCoroutines.query(this.database, signal, callable, continuation);
   }

   /**
    * Every statement adapter is built against the same database this DAO writes to.
    */
   public TemplateDao2(BaseDatabase database) {
      this.database = database;
      this.templateInsertAdapter = new TemplateInsertAdapter(this.database);
      this.categoryInsertAdapter = new CategoryInsertAdapter(this.database);
      this.templateDeleteByCategoryAdapter = new TemplateDeleteByCategoryAdapter(this.database);
      new TemplateDeleteByIdAdapter(this.database);
      this.categoryDeleteAllAdapter = new CategoryDeleteAllAdapter(this.database);
   }
}
