/*
 * Performs one of two dialog writes for a DialogsDao inside a transaction on its source database.
 * Kind 0 deletes every dialog whose dialogUuid is in the list, and any other kind passes the list
 * to the DAO's sink upsert. Both return Unit.INSTANCE. endTransaction runs in finally, so a failed
 * write never reaches setTransactionSuccessful.
 */
package app.data.dao;

import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torribex.live.data.database.AppDatabase;
import kotlin.Unit;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeleteDialogsCallable implements Callable {
    public final int kind;
    public final DialogsDao owner;
    public final List dialogUuids;

    public DeleteDialogsCallable(DialogsDao mediaSampleSource, List list, int i) {
        this.kind = i;
        this.owner = mediaSampleSource;
        this.dialogUuids = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                // Builds one placeholder per uuid: a list of three gives "delete from dialogs
                // where dialogUuid in (?,?,?)", bound to parameters 1 to 3 in iteration order.
                StringBuilder builder = StringUtil.newStringBuilder().append("delete from dialogs where dialogUuid in (");
                List list = this.dialogUuids;
                StringUtil.appendPlaceholders(builder, list.size());
                builder.append(")");
                String sb = builder.toString();
                AppDatabase appDatabase = this.owner.source;
                // The statement is compiled and bound before beginTransaction, so only its
                // execution happens inside the transaction.
                SupportSQLiteStatement compiledStatement = appDatabase.compileStatement(sb);
                Iterator it = list.iterator();
                int i = 1;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    // A null entry binds SQL NULL, which IN never matches, so that entry deletes
                    // nothing.
                    if (str == null) {
                        compiledStatement.bindNull(i);
                    } else {
                        compiledStatement.bindString(i, str);
                    }
                    i++;
                }
                appDatabase.beginTransaction();
                try {
                    compiledStatement.executeUpdateDelete();
                    appDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.endTransaction();
                }
            default:
                DialogsDao mediaSampleSource = this.owner;
                mediaSampleSource.source.beginTransaction();
                try {
                    mediaSampleSource.sink.upsert(this.dialogUuids);
                    mediaSampleSource.source.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    mediaSampleSource.source.endTransaction();
                }
        }
    }
}
