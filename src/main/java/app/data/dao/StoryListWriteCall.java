/*
 * Runs one of three writes over a list on a StoryDaoImpl's database, chosen by kind. With 0 the
 * list goes to storyMediaQuery.insertAll, with 1 to storySeenQuery.insertAll, and any other value
 * sets isSeen = 1 on stories rows whose uuid is in the list. That last branch sizes an IN list to
 * the list and binds each element from index 1 in list order. Each branch wraps its single write
 * in finishTransaction and close2, calls refreshInvalidation in a finally, and returns
 * Unit.INSTANCE.
 */
package app.data.dao;

import app.db.SqliteStatementWrapper;
import com.bumptech.glide.ListSublist;
import com.torribex.live.data.database.AppDatabase;
import core.Unit;
import strings.StringBuilderFactory;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StoryListWriteCall implements Callable {
    public final int kind;
    public final StoryDaoImpl owner;
    /**
     * For kinds 0 and 1 the list goes to insertAll unchanged. For other kinds each non-null
     * element is cast to String.
     */
    public final ArrayList uuids;

    public StoryListWriteCall(StoryDaoImpl storyDaoImpl, ArrayList arrayList, int i) {
        this.kind = i;
        this.owner = storyDaoImpl;
        this.uuids = arrayList;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                StoryDaoImpl storyDaoImpl = this.owner;
                AppDatabase appDatabase = storyDaoImpl.database;
                appDatabase.finishTransaction();
                try {
                    storyDaoImpl.storyMediaQuery.insertAll(this.uuids);
                    appDatabase.close2();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.refreshInvalidation();
                }
            case 1:
                StoryDaoImpl storyDaoImpl2 = this.owner;
                AppDatabase appDatabase2 = storyDaoImpl2.database;
                appDatabase2.finishTransaction();
                try {
                    // Same wrapping as branch 0; only the target insert differs.
                    storyDaoImpl2.storySeenQuery.insertAll(this.uuids);
                    appDatabase2.close2();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase2.refreshInvalidation();
                }
            default:
                // Matches on the uuid column of stories, not stories_24h. For example, two uuids
                // produce two placeholders, bound at indexes 1 and 2.
                StringBuilder sb = StringBuilderFactory.create("update stories set isSeen = 1 where uuid in (");
                ArrayList arrayList = this.uuids;
                ListSublist.appendPlaceholders(arrayList.size(), sb);
                sb.append(")");
                String string = sb.toString();
                StoryDaoImpl storyDaoImpl3 = this.owner;
                SqliteStatementWrapper sqliteStatementWrapperCompileStatement = storyDaoImpl3.database.compileStatement(string);
                int i = 1;
                for (Object obj : arrayList) {
                    // A null element binds SQL NULL, which no uuid equals, so it marks no row.
                    if (obj == null) {
                        sqliteStatementWrapperCompileStatement.bindNull(i);
                    } else {
                        sqliteStatementWrapperCompileStatement.bindString(i, (String) obj);
                    }
                    i++;
                }
                AppDatabase appDatabase3 = storyDaoImpl3.database;
                // The statement is compiled and bound before finishTransaction, so only update
                // runs between it and close2.
                appDatabase3.finishTransaction();
                try {
                    sqliteStatementWrapperCompileStatement.update();
                    appDatabase3.close2();
                    return Unit.INSTANCE;
                } finally {
                    // Runs after update whether it succeeds or throws, and the exception still
                    // propagates afterwards.
                    appDatabase3.refreshInvalidation();
                }
        }
    }
}
