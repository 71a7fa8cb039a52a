package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import app.lang.Unit;
import com.torribex.live.data.database.AppDatabase;

import java.util.concurrent.Callable;

/**
 * Runs one single-key write on the story DAO's database. Kind chooses which StoryDaoImpl statement
 * adapter supplies the statement.
 */
public final class DeleteByKeyCallable implements Callable {
    public final int kind;
    public final StoryDaoImpl repository;
    public final String key;

    public DeleteByKeyCallable(StoryDaoImpl storyDaoImpl, String str, int i) {
        this.kind = i;
        this.repository = storyDaoImpl;
        this.key = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                StoryDaoImpl storyDao = this.repository;
                SharedSQLiteStatement adapter = storyDao.evvoDorInsertAdapter;
                AppDatabase appDatabase = storyDao.database;
                SupportSQLiteStatement statement = adapter.acquire();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                // The outer finally hands the statement back to its adapter even when
                // finishTransaction or update throws, and it runs after refreshInvalidation.
                try {
                    appDatabase.beginTransaction();
                    try {
                        // close2 is reached only when update returns normally, while
                        // refreshInvalidation runs either way.
                        statement.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    adapter.release(statement);
                }
            }
            // Same steps as kind 0, with the statement taken from storyReadAdapter.
            case 1: {
                StoryDaoImpl storyDao = this.repository;
                SharedSQLiteStatement adapter = storyDao.storyReadAdapter;
                AppDatabase appDatabase = storyDao.database;
                SupportSQLiteStatement statement = adapter.acquire();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    adapter.release(statement);
                }
            }
            // Same steps as kind 0, with the statement taken from storyUpdateAdapter.
            case 2: {
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                SharedSQLiteStatement adapter = storyDao.storyUpdateAdapter;
                SupportSQLiteStatement statement = adapter.acquire();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    adapter.release(statement);
                }
            }
            // Same steps as kind 0, with the statement taken from storyDeleteAdapter.
            case 3: {
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                SharedSQLiteStatement adapter = storyDao.storyDeleteAdapter;
                SupportSQLiteStatement statement = adapter.acquire();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    adapter.release(statement);
                }
            }
            // Same steps as kind 0 with storyViewAdapter, but the statement takes two parameters.
            case 4: {
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                SharedSQLiteStatement adapter = storyDao.storyViewAdapter;
                SupportSQLiteStatement statement = adapter.acquire();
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
                    appDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    adapter.release(statement);
                }
            }
            // Same steps as kind 0, with the statement taken from storyMediaAdapter.
            case 5: {
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                SharedSQLiteStatement adapter = storyDao.storyMediaAdapter;
                SupportSQLiteStatement statement = adapter.acquire();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    adapter.release(statement);
                }
            }
            // Any kind outside 0 to 5 lands here, so an unknown kind runs the storyLinkAdapter
            // statement rather than failing.
            default: {
                StoryDaoImpl storyDao = this.repository;
                AppDatabase appDatabase = storyDao.database;
                SharedSQLiteStatement adapter = storyDao.storyLinkAdapter;
                SupportSQLiteStatement statement = adapter.acquire();
                String value = this.key;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    appDatabase.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    adapter.release(statement);
                }
            }
        }
    }
}
