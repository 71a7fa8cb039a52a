/*
 * Runs one of three writes over a list of uuids on a StoryDaoImpl's database, chosen by kind. With
 * 0 the whole list goes to storyUuidQuery.insertAll; 1 sets isSeen on stories_24h rows whose
 * mediaUuid is in the list; any other value deletes stories_24h rows whose userUuid is in the
 * list. The two SQL branches build an IN list sized to the list, bind each element in order, then
 * run the statement. Every branch wraps its write in finishTransaction and close2, calls
 * refreshInvalidation in a finally, and returns Unit.INSTANCE.
 */
package app.data.dao;

import app.db.SqliteStatementWrapper;
import com.bumptech.glide.ListSublist;
import com.torribex.live.data.database.AppDatabase;
import core.Unit;
import strings.StringBuilderFactory;

import java.util.List;
import java.util.concurrent.Callable;

public final class StoryBatchWriteCall implements Callable {
    public final int kind;
    public final StoryDaoImpl owner;
    /**
     * Elements must be String or null, because the SQL branches cast each non-null element to
     * String.
     */
    public final List uuids;

    public StoryBatchWriteCall(StoryDaoImpl storyDaoImpl, List list, int i) {
        this.kind = i;
        this.owner = storyDaoImpl;
        this.uuids = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                StoryDaoImpl storyDaoImpl = this.owner;
                AppDatabase appDatabase = storyDaoImpl.database;
                appDatabase.finishTransaction();
                try {
                    // The list is passed to insertAll unchanged; no IN clause is built in this
                    // branch.
                    storyDaoImpl.storyUuidQuery.insertAll(this.uuids);
                    appDatabase.close2();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.refreshInvalidation();
                }
            case 1:
                // The statement text depends on the list size, so it is built and compiled on each
                // call. For example, three uuids get three placeholders, bound at indexes 1, 2 and
                // 3.
                StringBuilder sb = StringBuilderFactory.create("update stories_24h set isSeen = 1 where mediaUuid in (");
                List list = this.uuids;
                ListSublist.appendPlaceholders(list.size(), sb);
                sb.append(")");
                String string = sb.toString();
                AppDatabase appDatabase2 = this.owner.database;
                SqliteStatementWrapper sqliteStatementWrapperCompileStatement = appDatabase2.compileStatement(string);
                // Bind indexes start at 1 and follow list order, so the n-th element fills the
                // n-th placeholder.
                int i = 1;
                for (Object obj : list) {
                    // A null element is bound as SQL NULL. In SQL, mediaUuid in (NULL) matches no
                    // row, so a null changes nothing.
                    if (obj == null) {
                        sqliteStatementWrapperCompileStatement.bindNull(i);
                    } else {
                        sqliteStatementWrapperCompileStatement.bindString(i, (String) obj);
                    }
                    i++;
                }
                // Compiling and binding happen before finishTransaction, so only update runs
                // inside the guarded part.
                appDatabase2.finishTransaction();
                try {
                    sqliteStatementWrapperCompileStatement.update();
                    appDatabase2.close2();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase2.refreshInvalidation();
                }
            default:
                // Uses the same build-and-bind steps as branch 1, but deletes the matched rows.
                // Because the match is on userUuid, every stories_24h row of each listed user is
                // removed.
                StringBuilder sb2 = StringBuilderFactory.create("delete from stories_24h where userUuid in (");
                List list2 = this.uuids;
                ListSublist.appendPlaceholders(list2.size(), sb2);
                sb2.append(")");
                String string2 = sb2.toString();
                StoryDaoImpl storyDaoImpl2 = this.owner;
                SqliteStatementWrapper sqliteStatementWrapperCompileStatement2 = storyDaoImpl2.database.compileStatement(string2);
                int i2 = 1;
                for (Object obj2 : list2) {
                    if (obj2 == null) {
                        sqliteStatementWrapperCompileStatement2.bindNull(i2);
                    } else {
                        sqliteStatementWrapperCompileStatement2.bindString(i2, (String) obj2);
                    }
                    i2++;
                }
                AppDatabase appDatabase3 = storyDaoImpl2.database;
                appDatabase3.finishTransaction();
                try {
                    sqliteStatementWrapperCompileStatement2.update();
                    appDatabase3.close2();
                    return Unit.INSTANCE;
                } finally {
                    // refreshInvalidation runs whether update succeeds or throws, and any
                    // exception still reaches the caller after it.
                    appDatabase3.refreshInvalidation();
                }
        }
    }
}
