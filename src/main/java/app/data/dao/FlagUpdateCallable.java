/*
 * Runs one of four single-row updates as a Callable. The operation number picks which of the dao's
 * prepared statements to use. The boolean is bound as 1 or 0 in parameter 1 and the uuid in
 * parameter 2, and the statement runs inside a database transaction. Every branch keeps the same
 * order: acquire, bind, begin, execute, mark successful, end, release. Each branch returns
 * Kotlin's Unit, so the result fits a caller that expects no value.
 */
package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class FlagUpdateCallable implements Callable {
   /**
    * Selects the statement: 0 uses adapterKind3, 1 uses adapterKind4, 2 uses adapterKind5, and any
    * other value, negative ones included, falls to the default branch with adapterKind6.
    */
   public final int operation;
   public final PostDao dao;
   public final boolean flag;
   public final String uuid;

   public FlagUpdateCallable(PostDao dao, boolean flag, String uuid, int operation) {
      this.operation = operation;
      this.dao = dao;
      this.flag = flag;
      this.uuid = uuid;
   }

   @Override
   public final Object call() {
      switch (this.operation) {
         case 0: {
            PostDao dao = this.dao;
            StatementAdapter statement = dao.adapterKind3;
            AppDatabase database = dao.database;
            SupportSQLiteStatement boundStatement = statement.acquire();
            // SQLite has no boolean type, so true is bound as 1 and false as 0.
            boundStatement.bindLong(1, (long) (this.flag ? 1 : 0));
            String uuid = this.uuid;
            // A null uuid is bound as SQL NULL because bindString does not take null.
            if (uuid == null) {
               boundStatement.bindNull(2);
            } else {
               boundStatement.bindString(2, uuid);
            }

            try {
               database.beginTransaction();

               try {
                  boundStatement.executeUpdateDelete();
                  // Without this call, endTransaction would roll the update back; it is reached
                  // only if executeUpdateDelete did not throw.
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
            } finally {
               // Release runs after the transaction has ended, on success or failure, so the
               // adapter gets its statement back either way.
               statement.release(boundStatement);
            }

            // The row count from executeUpdateDelete is discarded; only Unit.INSTANCE is returned.
            return Unit.INSTANCE;
         }
         case 1: {
            PostDao dao = this.dao;
            StatementAdapter statement = dao.adapterKind4;
            AppDatabase database = dao.database;
            SupportSQLiteStatement boundStatement = statement.acquire();
            boundStatement.bindLong(1, (long) (this.flag ? 1 : 0));
            String uuid = this.uuid;
            if (uuid == null) {
               boundStatement.bindNull(2);
            } else {
               boundStatement.bindString(2, uuid);
            }

            try {
               database.beginTransaction();

               try {
                  boundStatement.executeUpdateDelete();
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
            } finally {
               statement.release(boundStatement);
            }

            return Unit.INSTANCE;
         }
         case 2: {
            PostDao dao = this.dao;
            AppDatabase database = dao.database;
            // This branch reads the database before the adapter, unlike cases 0 and 1; the order
            // of these two field reads changes nothing.
            StatementAdapter statement = dao.adapterKind5;
            SupportSQLiteStatement boundStatement = statement.acquire();
            boundStatement.bindLong(1, (long) (this.flag ? 1 : 0));
            String uuid = this.uuid;
            if (uuid == null) {
               boundStatement.bindNull(2);
            } else {
               boundStatement.bindString(2, uuid);
            }

            try {
               database.beginTransaction();

               try {
                  boundStatement.executeUpdateDelete();
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
            } finally {
               statement.release(boundStatement);
            }

            return Unit.INSTANCE;
         }
         default: {
            PostDao dao = this.dao;
            StatementAdapter statement = dao.adapterKind6;
            AppDatabase database = dao.database;
            SupportSQLiteStatement boundStatement = statement.acquire();
            boundStatement.bindLong(1, (long) (this.flag ? 1 : 0));
            String uuid = this.uuid;
            if (uuid == null) {
               boundStatement.bindNull(2);
            } else {
               boundStatement.bindString(2, uuid);
            }

            try {
               database.beginTransaction();

               try {
                  boundStatement.executeUpdateDelete();
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
            } finally {
               statement.release(boundStatement);
            }

            return Unit.INSTANCE;
         }
      }
   }
}
