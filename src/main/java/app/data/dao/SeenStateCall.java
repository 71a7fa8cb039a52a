/*
 * Runs one of two small tasks chosen by kind, casting owner to the matching type. With 0 it binds
 * timestamp and key into the story-seen statement of a StoryDaoImpl and runs it as a database
 * write, returning Unit.INSTANCE. Any other value appends timestamp and key to the log file of a
 * ReportController and returns null.
 */
package app.data.dao;

import app.db.SqliteStatementWrapper;
import app.dispatch.AbstractDatabaseHelper;
import com.torribex.live.data.database.AppDatabase;
import core.Unit;
import reports.CrashHandler;
import reports.ReportController;
import text.span.LogFile;

import java.util.concurrent.Callable;

public final class SeenStateCall implements Callable {
    public final int kind;
    public final Object owner;
    public final long timestamp;
    public final String key;

    /**
     * obj must be a StoryDaoImpl when i is 0 and a ReportController otherwise, or the cast in
     * call() throws.
     */
    public SeenStateCall(Object obj, long j, String str, int i) {
        this.kind = i;
        this.owner = obj;
        this.timestamp = j;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                StoryDaoImpl storyDaoImpl = (StoryDaoImpl) this.owner;
                AppDatabase appDatabase = storyDaoImpl.database;
                AbstractDatabaseHelper abstractDatabaseHelper = storyDaoImpl.storySeenAdapter;
                SqliteStatementWrapper sqliteStatementWrapperAcquireStatement = abstractDatabaseHelper.acquireStatement();
                // The timestamp fills parameter 1 and the key parameter 2. A null key is bound
                // with bindNull rather than passed to bindString.
                sqliteStatementWrapperAcquireStatement.bindLong(1, this.timestamp);
                String str = this.key;
                if (str == null) {
                    sqliteStatementWrapperAcquireStatement.bindNull(2);
                } else {
                    sqliteStatementWrapperAcquireStatement.bindString(2, str);
                }
                try {
                    // update runs after finishTransaction and before close2. refreshInvalidation
                    // sits in the inner finally so it runs even if update throws, and the
                    // statement is released in the outer finally after that.
                    appDatabase.finishTransaction();
                    try {
                        sqliteStatementWrapperAcquireStatement.update();
                        appDatabase.close2();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.refreshInvalidation();
                    }
                } finally {
                    abstractDatabaseHelper.releaseStatement(sqliteStatementWrapperAcquireStatement);
                }
            default:
                ReportController controller = (ReportController) this.owner;
                CrashHandler crashHandler = controller.crashHandler;
                // The log write is skipped while the crash handler reports that it is handling;
                // with no crash handler set, the write always happens.
                if (crashHandler == null || !crashHandler.handling.get()) {
                    long j = this.timestamp;
                    ((LogFile) controller.logs.logFile).write(j, this.key);
                }
                return null;
        }
    }
}
