package app.data.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.SharedSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The profile flips remote keys DAO (AppDatabase.draftDao()); AppDatabase_Impl sets its fields.
 * DatabaseTask reads the upsertion adapter from dispatcher and the delete-by-user statement from
 * statementPool.
 */
public final class FlipRemoteKeyDao {
    public final int kind;
    public AppDatabase database;
    public SharedSQLiteStatement statementPool;
    public EntityUpsertionAdapter<Object> dispatcher;

    public FlipRemoteKeyDao(int kind) {
        this.kind = kind;
    }

    /** Inserts or replaces the keys (DatabaseTask 20). */
    public final Object replaceKeys(List<?> keys, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DatabaseTask(this, 20, keys), continuation);
    }

    /** Deletes the keys stored for the user (DatabaseTask 19, statementPool). */
    public final Object deleteByQuery(String userUuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DatabaseTask(this, 19, userUuid), continuation);
    }
}
