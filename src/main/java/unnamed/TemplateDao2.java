/*
 * Implements the template DAO over a Room database. Each public method wraps its arguments and
 * this DAO in a nested Callable and passes it to CoroutinesRoom.execute with the caller's
 * continuation. It returns either the finished result or the coroutine suspension marker. Write
 * callables reuse the statement adapters built once in the constructor. Read callables own a
 * pooled RoomSQLiteQuery created by the calling method. The two replace methods run the
 * interface's default bodies, which receive this DAO.
 */
package unnamed;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Template and category storage. Writes run as callables through CoroutinesRoom.execute in a
 * transaction; reads run through it outside one, each with its own CancellationSignal.
 */
public final class TemplateDao2 implements TemplateDao {
   /**
    * Every adapter below is bound to this database, and each callable opens its transactions on
    * it.
    */
   public final RoomDatabase database;
   public final TemplateInsertAdapter templateInsertAdapter;
   public final CategoryInsertAdapter categoryInsertAdapter;
   /**
    * Delete adapters are SharedSQLiteStatements: a callable acquires one, binds it, runs it and
    * releases it so the compiled statement can be reused.
    */
   public final TemplateDeleteByCategoryAdapter templateDeleteByCategoryAdapter;
   public final CategoryDeleteAllAdapter categoryDeleteAllAdapter;

   @Override
   public final Object deleteTemplatesByCategory(int category, Continuation<? super Unit> continuation) {
      DeleteTemplatesCallable callable = new DeleteTemplatesCallable(this, category);
      // true marks the call as transactional for execute. The callable also begins and ends its
      // own transaction on the database.
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object replaceTemplatesForCategory(int category, List<TemplateModel> templates, Continuation<? super Unit> continuation) {
      // The body lives in TemplateDao.DefaultImpls, and passing this gives it this DAO to work
      // with.
      return TemplateDao.DefaultImpls.replaceTemplatesForCategory(this, category, templates, continuation);
   }

   @Override
   public final Object insertCategories(List<Category> categories, Continuation<? super Unit> continuation) {
      InsertCategoriesCallable callable = new InsertCategoriesCallable(this, categories);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object insertTemplates(List<TemplateModel> templates, Continuation<? super Unit> continuation) {
      InsertTemplatesCallable callable = new InsertTemplatesCallable(this, templates);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object replaceCategories(List<Category> categories, Continuation<? super Unit> continuation) {
      return TemplateDao.DefaultImpls.replaceCategories(this, categories, continuation);
   }

   @Override
   public final Object deleteAllCategories(Continuation<? super Unit> continuation) {
      DeleteCategoriesCallable callable = new DeleteCategoriesCallable(this);
      return CoroutinesRoom.execute(this.database, true, callable, continuation);
   }

   @Override
   public final Object getCategories(Continuation<? super List<Category>> continuation) {
      // The second argument is the number of bind arguments, and this query has none.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Category", 0);
      // The signal lets execute cancel the running query when the coroutine is cancelled.
      CancellationSignal signal = new CancellationSignal();
      CategoriesQueryCallable callable = new CategoriesQueryCallable(this, query);
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   @Override
   public final Object getTemplatesByCategory(int category, Continuation<? super List<TemplateModel>> continuation) {
      // The query has one placeholder, so it is acquired with one argument slot. Bind indexes
      // start at 1.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Template where category=?", 1);
      // For category 3, the query selects the rows where category = 3.
      query.bindLong(1, category);
      CancellationSignal signal = new CancellationSignal();
      TemplatesQueryCallable callable = new TemplatesQueryCallable(this, query);
      return CoroutinesRoom.execute(this.database, false, signal, callable, continuation);
   }

   public TemplateDao2(RoomDatabase database) {
      // The database is assigned first because each adapter is constructed from this.database.
      this.database = database;
      this.templateInsertAdapter = new TemplateInsertAdapter(this.database);
      this.categoryInsertAdapter = new CategoryInsertAdapter(this.database);
      this.templateDeleteByCategoryAdapter = new TemplateDeleteByCategoryAdapter(this.database);
      new TemplateDeleteByIdAdapter(this.database);
      this.categoryDeleteAllAdapter = new CategoryDeleteAllAdapter(this.database);
   }

   /**
    * Deletes the templates of one category inside a transaction.
    */
   static final class DeleteTemplatesCallable implements Callable<Unit> {
      private final TemplateDao2 dao;
      private final int category;

      DeleteTemplatesCallable(TemplateDao2 dao, int category) {
         this.dao = dao;
         this.category = category;
      }

      @Override
      public Unit call() {
         // The statement is acquired before the transaction and released in the outer finally, so
         // it returns to the adapter even if the delete or the transaction fails.
         SupportSQLiteStatement statement = dao.templateDeleteByCategoryAdapter.acquire();
         // Index 1 is the single ? in the category delete.
         statement.bindLong(1, category);
         try {
            dao.database.beginTransaction();
            try {
               // The number of deleted rows is not used. A category with no templates deletes
               // nothing and still commits.
               statement.executeUpdateDelete();
               // endTransaction commits only after setTransactionSuccessful has been reached. An
               // exception before this point makes it roll the delete back.
               dao.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               dao.database.endTransaction();
            }
         } finally {
            dao.templateDeleteByCategoryAdapter.release(statement);
         }
      }
   }

   /**
    * Empties the Category table inside a transaction.
    */
   static final class DeleteCategoriesCallable implements Callable<Unit> {
      private final TemplateDao2 dao;

      DeleteCategoriesCallable(TemplateDao2 dao) {
         this.dao = dao;
      }

      @Override
      public Unit call() {
         // The statement has no placeholders, so nothing is bound before it runs.
         SupportSQLiteStatement statement = dao.categoryDeleteAllAdapter.acquire();
         try {
            dao.database.beginTransaction();
            try {
               statement.executeUpdateDelete();
               dao.database.setTransactionSuccessful();
               return Unit.INSTANCE;
            } finally {
               dao.database.endTransaction();
            }
         } finally {
            dao.categoryDeleteAllAdapter.release(statement);
         }
      }
   }

   static final class InsertCategoriesCallable implements Callable<Unit> {
      private final TemplateDao2 dao;
      private final List<Category> categories;

      InsertCategoriesCallable(TemplateDao2 dao, List<Category> categories) {
         this.dao = dao;
         this.categories = categories;
      }

      @Override
      public Unit call() {
         // All entities are written in one transaction. An exception on any of them rolls back the
         // whole list, and an empty list commits nothing.
         dao.database.beginTransaction();
         try {
            // Each Category goes through CategoryInsertAdapter.bind, and a row with a conflicting
            // key is replaced rather than duplicated.
            dao.categoryInsertAdapter.insert(categories);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            dao.database.endTransaction();
         }
      }
   }

   static final class InsertTemplatesCallable implements Callable<Unit> {
      private final TemplateDao2 dao;
      private final List<TemplateModel> templates;

      InsertTemplatesCallable(TemplateDao2 dao, List<TemplateModel> templates) {
         this.dao = dao;
         this.templates = templates;
      }

      @Override
      public Unit call() {
         dao.database.beginTransaction();
         try {
            // Templates follow the same insert-or-replace rule through TemplateInsertAdapter.bind.
            dao.templateInsertAdapter.insert(templates);
            dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
         } finally {
            dao.database.endTransaction();
         }
      }
   }

   /**
    * Reads every Category row; the query is released when the cursor is closed.
    */
   static final class CategoriesQueryCallable implements Callable<List<Category>> {
      private final TemplateDao2 dao;
      private final RoomSQLiteQuery query;

      CategoriesQueryCallable(TemplateDao2 dao, RoomSQLiteQuery query) {
         this.dao = dao;
         this.query = query;
      }

      @Override
      public List<Category> call() {
         // false means the cursor is not copied into memory first, and no cancellation signal is
         // passed at this point.
         Cursor cursor = DBUtil.query(dao.database, query, false, null);
         try {
            // Column indexes are resolved by name once, before the loop. A missing column throws
            // instead of reading the wrong field.
            int indexOfUuid = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            int indexOfIsPro = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
            int indexOfIsSelected = CursorUtil.getColumnIndexOrThrow(cursor, "is_selected");
            // getCount presizes the list. An empty table yields an empty list, never null.
            List<Category> result = new ArrayList<Category>(cursor.getCount());
            while (cursor.moveToNext()) {
               // Flags stored as 1 or 0 read as nonzero equals true. A NULL name stays null rather
               // than becoming an empty string.
               result.add(new Category(
                       cursor.getInt(indexOfUuid),
                       cursor.getInt(indexOfId),
                       cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName),
                       cursor.getLong(indexOfVersion),
                       cursor.getInt(indexOfIsPro) != 0,
                       cursor.getInt(indexOfIsSelected) != 0));
            }
            return result;
         } finally {
            // Both calls run even if a column lookup or row read throws, so the pooled query is
            // always returned.
            cursor.close();
            query.release();
         }
      }
   }

   /**
    * Reads the Template rows the bound query selects.
    */
   static final class TemplatesQueryCallable implements Callable<List<TemplateModel>> {
      private final TemplateDao2 dao;
      private final RoomSQLiteQuery query;

      TemplatesQueryCallable(TemplateDao2 dao, RoomSQLiteQuery query) {
         this.dao = dao;
         this.query = query;
      }

      @Override
      public List<TemplateModel> call() {
         Cursor cursor = DBUtil.query(dao.database, query, false, null);
         try {
            // Each index is looked up by the same column name TemplateInsertAdapter writes.
            int indexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
            int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int indexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int indexOfIsPro = CursorUtil.getColumnIndexOrThrow(cursor, "is_pro");
            int indexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int indexOfAssetsZip = CursorUtil.getColumnIndexOrThrow(cursor, "assets_zip");
            int indexOfThumbnail = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
            int indexOfThumbnailWidth = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_width");
            int indexOfThumbnailHeight = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail_height");
            int indexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
            // Rows are mapped in cursor order, and the query has no ORDER BY.
            List<TemplateModel> result = new ArrayList<TemplateModel>(cursor.getCount());
            while (cursor.moveToNext()) {
               // Arguments follow the column order of TemplateInsertAdapter's insert. Only name,
               // assets_zip and thumbnail may be null, and the flag is nonzero equals true.
               result.add(new TemplateModel(
                       cursor.getInt(indexOfUid),
                       cursor.getInt(indexOfId),
                       cursor.getInt(indexOfCategory),
                       cursor.getInt(indexOfIsPro) != 0,
                       cursor.isNull(indexOfName) ? null : cursor.getString(indexOfName),
                       cursor.isNull(indexOfAssetsZip) ? null : cursor.getString(indexOfAssetsZip),
                       cursor.isNull(indexOfThumbnail) ? null : cursor.getString(indexOfThumbnail),
                       cursor.getInt(indexOfThumbnailWidth),
                       cursor.getInt(indexOfThumbnailHeight),
                       cursor.getInt(indexOfVersion)));
            }
            return result;
         } finally {
            // Runs on both success and failure, so the query goes back to Room's pool.
            cursor.close();
            query.release();
         }
      }
   }
}
