/*
 * Provides access to favorite_post_remote_key: a single-row lookup, a count, a bulk upsert and a
 * delete-all. Each runs through CoroutinesRoom.execute, so callers suspend instead of blocking.
 * Reads pass false with a CancellationSignal, and writes pass true, marking them as transactional.
 */
package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostRemoteKey;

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
 * The favorite posts remote keys DAO (AppDatabase.productDao(), table favorite_post_remote_key):
 * the database in state, the shared statement in delegate and the upsertion adapter in helper.
 */
public final class FavoritePostKeysDao {
    public final AppDatabase state;
    public final ModificationStatement delegate;
    public final EntityUpsertionAdapter<Object> helper;

    /**
     * delegate is one shared statement. acquire hands out the compiled statement and release
     * returns it for reuse, so each use must release it in a finally block.
     */
    public FavoritePostKeysDao(AppDatabase database) {
        this.state = database;
        delegate = new ModificationStatement(database, 11);
        EntityInsertAdapter insertAdapter = new EntityInsertAdapter(database, 5);
        helper = new EntityUpsertionAdapter<>(insertAdapter, new MultiEntityUpdateAdapter(database, 5));
    }

    /** The stored key of one favorite post, or null. */
    public final Object geFavoritePostRemoteKey(String postUuid, Continuation<? super FavoritePostRemoteKey> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from favorite_post_remote_key where postUuid = ?", 1);
        // postUuid must not be null, because it is bound with bindString and there is no null
        // branch.
        query.bindString(1, postUuid);
        return CoroutinesRoom.execute(state, false, new CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(state, query, false, null);
            try {
                // An empty result yields null. Only the first row is read, so at most one key is
                // returned.
                if (!cursor.moveToFirst()) {
                    return null;
                }
                int postUuidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "postUuid");
                int offsetColumn = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
                int currentIndexColumn = CursorUtil.getColumnIndexOrThrow(cursor, "currentIndex");
                // offset is nullable in the row and maps SQL null to null, while currentIndex is
                // read as a plain int.
                Integer offset = cursor.isNull(offsetColumn) ? null : cursor.getInt(offsetColumn);
                return new FavoritePostRemoteKey(cursor.getString(postUuidColumn), offset, cursor.getInt(currentIndexColumn));
            } finally {
                // Closing the cursor and releasing the query run on every path, including the
                // early null return.
                cursor.close();
                query.release();
            }
        }, continuation);
    }

    public final Object removeAllFavoritePostRemoteKeys(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(state, true, () -> {
            SupportSQLiteStatement statement = delegate.acquire();
            try {
                // The transaction opens inside the acquire/release try, so the statement goes back
                // to delegate even if the begin or the delete fails. An unmarked endTransaction
                // rolls the delete back.
                state.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    state.setTransactionSuccessful();
                } finally {
                    state.endTransaction();
                }
            } finally {
                delegate.release(statement);
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    public final Object insert(List<FavoritePostRemoteKey> keys, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(state, true, () -> {
            // runInTransaction makes the whole list one write, so if any upsert throws, none of
            // the keys are kept.
            state.runInTransaction(() -> helper.upsert(keys));
            return Unit.INSTANCE;
        }, continuation);
    }

    /** How many favorite posts have a stored key (the favorites stored so far). */
    public final Object countRemoteKeys(Continuation<? super Integer> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select count(*) from favorite_post_remote_key", 0);
        return CoroutinesRoom.execute(state, false, new CancellationSignal(), () -> {
            Cursor cursor = DBUtil.query(state, query, false, null);
            try {
                // A count(*) query yields one row. The 0 fallback covers a cursor that has none.
                return cursor.moveToFirst() ? cursor.getInt(0) : 0;
            } finally {
                cursor.close();
                query.release();
            }
        }, continuation);
    }
}
