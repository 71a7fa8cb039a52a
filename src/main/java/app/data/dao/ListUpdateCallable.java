/*
 * Runs one batch change over a list of strings as a Callable, with a single database transaction
 * per call. Operation 0 hands the whole list to the dao's upsertAdapterKind15. The other three
 * build an SQL statement whose IN list has one placeholder per element, compile it against the
 * dao's database, bind each element in order and execute it. The default branch matches the list
 * against userUUID, while 1 and 2 match uuid.
 */
package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import java.util.concurrent.Callable;

/**
 * Applies one batch operation to a list of ids. Operation 0 upserts the list as publications,
 * 1 deletes publications, 2 sets isSeen, and any other value sets isStorySeen.
 */
public final class ListUpdateCallable implements Callable {
   public final int operation;
   public final PostDao dao;
   public final List<String> uuids;

   public ListUpdateCallable(PostDao dao, List<String> uuids, int operation) {
      this.operation = operation;
      this.dao = dao;
      this.uuids = uuids;
   }

   @Override
   public final Object call() {
      switch (this.operation) {
         case 0: {
            PostDao dao = this.dao;
            AppDatabase database = dao.database;
            // The transaction begins before the upsert so the whole list is written or none of it
            // is; endTransaction in the finally rolls back if upsert throws.
            database.beginTransaction();

            try {
               dao.upsertAdapterKind15.upsert(this.uuids);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return Unit.INSTANCE;
         }
         case 1: {
            StringBuilder builder = StringUtil.newStringBuilder().append("delete from publications where uuid in (");
            List<String> uuids = this.uuids;
            // Adds one placeholder per id: for three ids the SQL becomes ...uuid in (?,?,?), and
            // an empty list yields in ().
            StringUtil.appendPlaceholders(builder, uuids.size());
            String sql = builder.append(")").toString();
            PostDao dao = this.dao;
            SupportSQLiteStatement statement = dao.database.compileStatement(sql);
            // SQLite parameter indexes start at 1, so index is the list position plus one; for the
            // list [x, y], x binds to 1 and y to 2.
            int index = 1;

            for (String uuid : uuids) {
               // Null elements bind as SQL NULL, which never equals anything in an IN test, so
               // they match no rows.
               if (uuid == null) {
                  statement.bindNull(index);
               } else {
                  statement.bindString(index, uuid);
               }

               index++;
            }

            AppDatabase database = dao.database;
            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               // Marks the change for commit; if executeUpdateDelete throws, this is skipped and
               // endTransaction rolls the delete back.
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return Unit.INSTANCE;
         }
         case 2: {
            StringBuilder builder = StringUtil.newStringBuilder().append("update publications set isSeen = 1 where uuid in (");
            List<String> uuids = this.uuids;
            StringUtil.appendPlaceholders(builder, uuids.size());
            String sql = builder.append(")").toString();
            AppDatabase database = this.dao.database;
            SupportSQLiteStatement statement = database.compileStatement(sql);
            int index = 1;

            for (String uuid : uuids) {
               if (uuid == null) {
                  statement.bindNull(index);
               } else {
                  statement.bindString(index, uuid);
               }

               index++;
            }

            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return Unit.INSTANCE;
         }
         default: {
            // Unlike the other branches, this one compares userUUID, so the list is read as user
            // ids and every row of those users is changed.
            StringBuilder builder = StringUtil.newStringBuilder().append("update publications set isStorySeen = 1 where userUUID in (");
            List<String> userUuids = this.uuids;
            StringUtil.appendPlaceholders(builder, userUuids.size());
            String sql = builder.append(")").toString();
            AppDatabase database = this.dao.database;
            SupportSQLiteStatement statement = database.compileStatement(sql);
            int index = 1;

            for (String userUuid : userUuids) {
               if (userUuid == null) {
                  statement.bindNull(index);
               } else {
                  statement.bindString(index, userUuid);
               }

               index++;
            }

            database.beginTransaction();

            try {
               statement.executeUpdateDelete();
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
