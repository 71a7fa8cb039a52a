/*
 * Runs one of two pooled single-parameter statements from a DatabaseDaos against a key, inside a
 * transaction. Operation 0 uses deleteFlipsStatement, and any other code uses
 * updateFlipsStatement. Both paths bind the key, run executeUpdateDelete, commit, return the
 * statement to its pool, and return Unit.INSTANCE.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torribex.live.data.database.AppDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

public final class KeyDeleteTask implements Callable {
    public final int operation;
    public final String key;
    public final DatabaseDaos repository;

    /**
     * The parameter order here is repository, key, operation, which differs from DatabaseTask's
     * constructor.
     */
    public KeyDeleteTask(DatabaseDaos repository, String key, int operation) {
        this.operation = operation;
        this.repository = repository;
        this.key = key;
    }

    public final Object call() {
        // The default branch is written first, but a switch matches case 0 regardless of order, so
        // only codes other than 0 reach it.
        switch (this.operation) {
            default: {
                DatabaseDaos dbDaoInstances = this.repository;
                // Borrows the shared update statement; it is given back in the outer finally even
                // when execution fails.
                SharedSQLiteStatement abstractDatabaseHelper = dbDaoInstances.updateFlipsStatement;
                AppDatabase appDatabase = dbDaoInstances.database;
                SupportSQLiteStatement sqliteStatementWrapper = abstractDatabaseHelper.acquire();
                String key = this.key;
                // A null key binds SQL NULL rather than failing.
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        sqliteStatementWrapper.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        appDatabase.endTransaction();
                    }
                }
                finally {
                    abstractDatabaseHelper.release(sqliteStatementWrapper);
                }
            }
            case 0: {
                DatabaseDaos dbDaoInstances = this.repository;
                // Operation 0 borrows the delete statement instead and otherwise follows the same
                // sequence.
                SharedSQLiteStatement abstractDatabaseHelper = dbDaoInstances.deleteFlipsStatement;
                AppDatabase appDatabase = dbDaoInstances.database;
                SupportSQLiteStatement sqliteStatementWrapper = abstractDatabaseHelper.acquire();
                String key = this.key;
                if (key == null) {
                    sqliteStatementWrapper.bindNull(1);
                } else {
                    sqliteStatementWrapper.bindString(1, key);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        sqliteStatementWrapper.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    }
                    finally {
                        appDatabase.endTransaction();
                    }
                }
                finally {
                    abstractDatabaseHelper.release(sqliteStatementWrapper);
                }
            }
        }
    }
}
