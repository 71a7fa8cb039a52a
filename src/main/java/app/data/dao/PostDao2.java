package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The profile posts remote keys DAO (AppDatabase.userPostsKeysDao()); AppDatabase_Impl sets its
 * fields. DatabaseTask reads the upsertion adapter from dispatcher and the delete-by-user statement
 * from statementPool.
 */
public final class PostDao2 {
    public AppDatabase database;
    public SharedSQLiteStatement statementPool;
    public EntityUpsertionAdapter<Object> dispatcher;

    /** The number of profile post keys stored for the user (DatabaseTask 23). */
    public final Object countKeys(String userUuid, Continuation<? super Integer> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from profile_post_remote_key where userUuid = ?", 1);
        if (userUuid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userUuid);
        }
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), new DatabaseTask(this, 23, query), continuation);
    }

    /** Inserts or replaces the keys (DatabaseTask 22). */
    public final Object replaceKeys(List<?> keys, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DatabaseTask(this, 22, new ArrayList<>(keys)), continuation);
    }

    /** Deletes the keys stored for the user (DatabaseTask 21, statementPool). */
    public final Object deleteByQuery(String userUuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new DatabaseTask(this, 21, userUuid), continuation);
    }
}
