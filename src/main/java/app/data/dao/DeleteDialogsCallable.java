package app.data.dao;

import app.db.SqliteStatementWrapper;
import app.lang.Unit;
import app.util.StringBuilders;
import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.AppDatabase_Impl;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs one write against the owner's database. Kind 0 deletes the listed dialogs; any other kind
 * passes the list to the owner's sink for insert-or-replace.
 */
public final class DeleteDialogsCallable implements Callable {
    public final int kind;
    public final MediaSampleSource owner;
    public final List dialogUuids;

    public DeleteDialogsCallable(MediaSampleSource mediaSampleSource, List list, int i) {
        this.kind = i;
        this.owner = mediaSampleSource;
        this.dialogUuids = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                StringBuilder builder = StringBuilders.newBuilder("delete from dialogs where dialogUuid in (");
                List list = this.dialogUuids;
                com.bumptech.glide.d_2.a(list.size(), builder);
                builder.append(")");
                String sb = builder.toString();
                AppDatabase appDatabase = (AppDatabase_Impl) this.owner.source;
                SqliteStatementWrapper compiledStatement = appDatabase.compileStatement(sb);
                Iterator it = list.iterator();
                // Bind positions are 1-based and follow list order, so the statement needs exactly
                // list.size() parameters. A null element binds SQL NULL.
                int i = 1;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (str == null) {
                        compiledStatement.bindNull(i);
                    } else {
                        compiledStatement.bindString(i, str);
                    }
                    i++;
                }
                // close2 runs only after update returns, while refreshInvalidation in the finally
                // runs whether or not the update throws.
                appDatabase.finishTransaction();
                try {
                    compiledStatement.update();
                    appDatabase.close2();
                    return Unit.INSTANCE;
                } finally {
                    appDatabase.refreshInvalidation();
                }
            default:
                MediaSampleSource mediaSampleSource = this.owner;
                ((AppDatabase_Impl) mediaSampleSource.source).finishTransaction();
                try {
                    ((RoleDispatcher) mediaSampleSource.sink).insertAllOrReplace(this.dialogUuids);
                    ((AppDatabase_Impl) mediaSampleSource.source).close2();
                    return Unit.INSTANCE;
                } finally {
                    ((AppDatabase_Impl) mediaSampleSource.source).refreshInvalidation();
                }
        }
    }
}
