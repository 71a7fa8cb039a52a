/*
 * Reads and writes the remote_keys_recommendations_posts table through Room's coroutine helpers.
 * insert and deleteTableData run as write transactions. getRemoteKey runs as a cancellable read
 * that returns the row for one post, or null. Each method hands its suspend result back through
 * the given continuation, and the insert adapter is built once here and shared by every insert
 * call.
 */
package app.data.dao;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.posts.PostRecommendationRemoteKey;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The recommended-posts remote keys DAO (AppDatabase.forYouFeedDao()): the database and the
 * remote_keys_recommendations_posts insert adapter (OR IGNORE), where DatabaseTask reads them.
 */
public final class RemoteKeysWriter {
    public final AppDatabase database;
    /**
     * Built with kind 13 and reused by every insert call.
     */
    public final EntityInsertAdapter insertAdapter;

    public RemoteKeysWriter(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertAdapter(database, 13);
    }

    /** Inserts the keys; a post already keyed keeps its row (OR IGNORE). */
    public final Object insert(List<PostRecommendationRemoteKey> keys, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // The extra transaction makes the whole list land, or fail, together.
            database.runInTransaction(() -> insertAdapter.insert(keys));
            return Unit.INSTANCE;
        }, continuation);
    }

    public final Object getRemoteKey(String postUuid, Continuation<? super PostRecommendationRemoteKey> continuation) {
        // Acquired and bound before the read starts and released inside it, so each call uses its
        // own query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from remote_keys_recommendations_posts where postUuid = ?", 1);
        query.bindString(1, postUuid);
        // The CancellationSignal lets a cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(database, false, new CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // A post with no stored key gives null.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                int postUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "postUuid");
                int indexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "index");
                int streamColumn = CursorUtil.getColumnIndexOrThrow(cursor, "stream");
                int offsetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
                // offset may be NULL and then stays null, while index is read as a plain int.
                Integer offset = cursor.isNull(offsetColumn) ? null : cursor.getInt(offsetColumn);
                return new PostRecommendationRemoteKey(cursor.getString(postUuidColumn), cursor.getInt(indexColumn), cursor.getString(streamColumn), offset);
            } finally {
                cursor.close();
                // Released here because this query serves this one read only.
                query.release();
            }
        }, continuation);
    }

    public final Object deleteTableData(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // Compiled on each call and closed in finally after the transaction ends, so the
            // statement does not outlive the call.
            SupportSQLiteStatement statement = database.compileStatement("delete from remote_keys_recommendations_posts");
            database.beginTransaction();
            try {
                // There is no where clause, so every row of the table is removed.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
                statement.close();
            }
            return Unit.INSTANCE;
        }, continuation);
    }
}
