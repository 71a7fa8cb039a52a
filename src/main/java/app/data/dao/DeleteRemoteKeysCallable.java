package app.data.dao;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.torribex.live.data.database.AppDatabase;
import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Empties the events table of the events DAO (SendAllEvents, kind 1, once the stored events are
 * sent), in one transaction, with the events DAO's statement (ModificationStatement 5).
 */
public final class DeleteRemoteKeysCallable implements Callable {
    public final int kind;
    public final DialogPager owner;

    public DeleteRemoteKeysCallable(int kind, DialogPager owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object call() {
        AppDatabase database = this.owner.database;
        SharedSQLiteStatement statement = new ModificationStatement(database, 5);
        SupportSQLiteStatement sqliteStatement = statement.acquire();
        try {
            database.beginTransaction();
            try {
                sqliteStatement.executeUpdateDelete();
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            statement.release(sqliteStatement);
        }
    }
}
