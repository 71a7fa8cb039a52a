/*
 * Runs one single-key write statement for a StoryDaoImpl as a Callable, and the kind chosen at
 * construction selects which of seven adapters supplies the statement. Every branch follows the
 * same order: acquire the adapter's statement, bind the key, call finishTransaction on the
 * database, run update, call close2 on success, then refreshInvalidation and releaseStatement in
 * nested finally blocks. The result is always Unit.INSTANCE, and the update's return value is not
 * used.
 */
package app.data.dao;

import app.db.SqliteStatementWrapper;
import app.dispatch.AbstractDatabaseHelper;
import app.lang.Unit;
import com.torribex.live.data.database.AppDatabase;

import java.util.concurrent.Callable;

/**
 * All state is fixed at construction, and the DAO's adapters and database are looked up only when
 * call runs.
 */
public final class DeleteByKeyCallable implements Callable {
    /**
     * Kinds 0 to 5 each pick one adapter; any other value, negative ones included, falls to
     * default and uses storyLinkAdapter.
     */
    public final int kind;
    public final StoryDaoImpl repository;
    /**
     * Bound to parameter 1 (and also parameter 2 for kind 4); a null key binds SQL NULL instead of
     * throwing.
     */
    public final String key;

    /**
     * Takes the DAO, then the key, then the kind, an order unlike the field order.
     */
    public DeleteByKeyCallable(StoryDaoImpl storyDaoImpl, String str, int i) {
        this.kind = i;
        this.repository = storyDaoImpl;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Example: kind 3 with key "abc" acquires storyDeleteAdapter's statement and binds "abc"
        // to parameter 1, while kind 9 runs the default branch.
        switch (this.kind) {
            case 0: {
                StoryDaoImpl storyDao = this.repository;
                // Kind 0 takes evvoDorInsertAdapter's statement.
                AbstractDatabaseHelper adapter = storyDao.evvoDorInsertAdapter;
                AppDatabase appDatabase = storyDao.database;
                // The statement belongs to the adapter and must go back through releaseStatement,
                // which the outer finally guarantees once the try is entered.
                SqliteStatementWrapper statement = adapter.acquireStatement();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    // finishTransaction runs before the update and close2 only after update
                    // returns normally, so a throwing update skips close2 but still reaches both
                    // finally blocks.
                    appDatabase.finishTransaction();
                    try {
                        // update runs the adapter's prepared statement with the bound key; any
                        // exception it throws propagates out of call after the finally steps.
                        statement.update();
                        appDatabase.close2();
                        // Unit.INSTANCE is returned whatever number of rows update affected.
                        return Unit.INSTANCE;
                    } finally {
                        // Runs after the update whether it succeeded or threw, and before the
                        // statement is released.
                        appDatabase.refreshInvalidation();
                    }
                } finally {
                    // Runs last and also covers the case where finishTransaction itself throws.
                    adapter.releaseStatement(statement);
                }
            }
            case 1: {
                // Kind 1 follows the same sequence as kind 0, but with storyReadAdapter's
                // statement.
                StoryDaoImpl storyDao = this.repository;
                AbstractDatabaseHelper adapter = storyDao.storyReadAdapter;
                AppDatabase appDatabase = storyDao.database;
                SqliteStatementWrapper statement = adapter.acquireStatement();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        statement.update();
                        appDatabase.close2();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.refreshInvalidation();
                    }
                } finally {
                    adapter.releaseStatement(statement);
                }
            }
            case 2: {
                // Kind 2 follows the same sequence using storyUpdateAdapter.
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                AbstractDatabaseHelper adapter = storyDao.storyUpdateAdapter;
                SqliteStatementWrapper statement = adapter.acquireStatement();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        statement.update();
                        appDatabase.close2();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.refreshInvalidation();
                    }
                } finally {
                    adapter.releaseStatement(statement);
                }
            }
            case 3: {
                // Kind 3 follows the same sequence using storyDeleteAdapter.
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                AbstractDatabaseHelper adapter = storyDao.storyDeleteAdapter;
                SqliteStatementWrapper statement = adapter.acquireStatement();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        statement.update();
                        appDatabase.close2();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.refreshInvalidation();
                    }
                } finally {
                    adapter.releaseStatement(statement);
                }
            }
            case 4: {
                // Kind 4 uses storyViewAdapter, whose statement takes two parameters.
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                AbstractDatabaseHelper adapter = storyDao.storyViewAdapter;
                SqliteStatementWrapper statement = adapter.acquireStatement();
                String value = this.key;
                // the same key is bound to both parameters
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        statement.update();
                        appDatabase.close2();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.refreshInvalidation();
                    }
                } finally {
                    adapter.releaseStatement(statement);
                }
            }
            case 5: {
                // Kind 5 follows the same single-parameter sequence using storyMediaAdapter.
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                AbstractDatabaseHelper adapter = storyDao.storyMediaAdapter;
                SqliteStatementWrapper statement = adapter.acquireStatement();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        statement.update();
                        appDatabase.close2();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.refreshInvalidation();
                    }
                } finally {
                    adapter.releaseStatement(statement);
                }
            }
            default: {
                // Every kind other than 0 to 5 lands here and uses storyLinkAdapter.
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                AbstractDatabaseHelper adapter = storyDao.storyLinkAdapter;
                SqliteStatementWrapper statement = adapter.acquireStatement();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.finishTransaction();
                    try {
                        statement.update();
                        appDatabase.close2();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.refreshInvalidation();
                    }
                } finally {
                    adapter.releaseStatement(statement);
                }
            }
        }
    }
}
