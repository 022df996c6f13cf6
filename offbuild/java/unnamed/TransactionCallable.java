/*
 * Inserts all of the given tasks through the DAO's insert adapter within one database transaction.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class TransactionCallable implements Callable {

  public final PackageDao dao;

  public final BubbleText[] tasks;

  public TransactionCallable(PackageDao dao, BubbleText[] tasks) {
    this.dao = dao;
    this.tasks = tasks;
  }

  @Override
  public final Object call() throws Exception {
    PackageDao dao = this.dao;
    BaseDatabase database = dao.database;
    database.beginTransaction();
    try {
      dao.insertAdapter.insert(this.tasks);
      // Reached only if the insert returns normally. A throwing insert leaves the transaction
      // unmarked before the finally block ends it.
      database.setTransactionSuccessful();
      return c74.a;
    } finally {
      database.endTransaction();
    }
  }
}
