/*
 * Runs one of two single-row updates as a Callable. It binds an int value in parameter 1 and a
 * uuid in parameter 2 of a statement taken from the dao, executes it in a transaction, releases
 * the statement and returns Kotlin's Unit. Operation 0 uses adapterKind7; every other value uses
 * adapterKind8.
 */
package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IntUpdateCallable implements Callable {
   public final int operation;
   public final PostDao dao;
   public final int value;
   public final String uuid;

   public IntUpdateCallable(PostDao dao, int value, String uuid, int operation) {
      this.operation = operation;
      this.dao = dao;
      this.value = value;
      this.uuid = uuid;
   }

   @Override
   public final Object call() {
      switch (this.operation) {
         case 0: {
            PostDao dao = this.dao;
            AppDatabase database = dao.database;
            StatementAdapter statement = dao.adapterKind7;
            SupportSQLiteStatement boundStatement = statement.acquire();
            // The int is widened to long for bindLong, so negative values keep their sign; for
            // example, -3 binds as -3.
            boundStatement.bindLong(1, (long) this.value);
            String uuid = this.uuid;
            // A null uuid goes in as SQL NULL because bindString does not take null.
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
               // Released in the outer finally so the statement returns to the adapter even when
               // the update or the commit throws.
               statement.release(boundStatement);
            }

            return Unit.INSTANCE;
         }
         default: {
            PostDao dao = this.dao;
            AppDatabase database = dao.database;
            StatementAdapter statement = dao.adapterKind8;
            SupportSQLiteStatement boundStatement = statement.acquire();
            boundStatement.bindLong(1, (long) this.value);
            String uuid = this.uuid;
            if (uuid == null) {
               boundStatement.bindNull(2);
            } else {
               boundStatement.bindString(2, uuid);
            }

            try {
               database.beginTransaction();

               try {
                  // The number of changed rows is ignored; the call reports no result.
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
