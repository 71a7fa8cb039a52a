/*
 * Reads and writes the flips table: a follow-flag lookup for a user, flag and counter updates on
 * one flip, deletion by a list of uuids, and bulk upsert. isSubscribed runs on the caller's
 * thread. The other methods take a Continuation and run their block through CoroutinesRoom.execute
 * with true, which only picks Room's transaction dispatcher, so each block opens its own
 * transaction. The single-value writes all go through update. It takes a statement from one of the
 * four holders, binds the value at position 1 and the uuid at position 2, and gives the statement
 * back afterwards.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * The flips DAO (AppDatabase.flipsDao()): the database and the flips upsertion adapter in
 * dispatcher, where DatabaseTask reads them.
 */
public final class FlipsDao {
    public final AppDatabase database;
    /**
     * Pairs the insert adapter with the update adapter, both built with code 6. Room's
     * EntityUpsertionAdapter tries the insert first and runs the update when the insert fails on a
     * unique constraint.
     */
    public final EntityUpsertionAdapter<Object> dispatcher;
    /**
     * Each of these four holders keeps one statement for the code given in the constructor. update
     * acquires a statement for a single write and releases it after.
     */
    public final ModificationStatement likedStatement;
    public final ModificationStatement likesStatement;
    public final ModificationStatement favoriteStatement;
    public final ModificationStatement sharedStatement;

    public FlipsDao(AppDatabase database) {
        this.database = database;
        this.dispatcher = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 6), new MultiEntityUpdateAdapter(database, 6));
        this.likedStatement = new ModificationStatement(database, 14);
        this.likesStatement = new ModificationStatement(database, 15);
        this.favoriteStatement = new ModificationStatement(database, 17);
        this.sharedStatement = new ModificationStatement(database, 18);
    }

    /** The follow flag stored with the user's flips; null when no flip of the user is stored. */
    public final SubscribedRow isSubscribed(String userUuid) {
        // limit 1 reads the flag from one of the user's rows. No order is given, so when the user
        // has several rows, any one of them may answer.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select isSubscribed from flips where userUUID = ? limit 1", 1);
        query.bindString(1, userUuid);
        // false leaves the cursor uncopied and null gives no cancellation signal. The query runs
        // on the calling thread.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Column 0 is read as an integer and any non-zero value counts as true: 1 gives
            // subscribed = true, 0 gives false. An empty result gives null rather than a false
            // row, so a missing flip can be told apart from a flip that is not subscribed.
            return cursor.moveToFirst() ? new SubscribedRow(cursor.getInt(0) != 0) : null;
        } finally {
            // The cursor is closed before the query goes back to RoomSQLiteQuery's shared pool.
            // After release, the query object must not be used again.
            cursor.close();
            query.release();
        }
    }

    /** Sets isLiked and moves likes by one in the same direction, in one transaction. */
    public final Object increaseLikes(String uuid, boolean isLiked, Continuation<? super Unit> continuation) {
        // true only selects the transaction dispatcher. The transaction itself comes from
        // runInTransaction below.
        return CoroutinesRoom.execute(database, true, () -> {
            // Both writes share this outer transaction. Each update call also begins its own
            // transaction, which nests inside this one, so if the second write throws, the first
            // is rolled back as well. Example: isLiked true binds 1 and then +1; false binds 0 and
            // then -1.
            database.runInTransaction(() -> {
                update(likedStatement, isLiked ? 1L : 0L, uuid);
                update(likesStatement, isLiked ? 1L : -1L, uuid);
            });
            return Unit.INSTANCE;
        }, continuation);
    }

    /**
     * delta is bound as given, widened from int to long; its sign is not checked. This is the same
     * single-write path as setPostFavorite, with no outer transaction.
     */
    public final Object increaseShared(int delta, String uuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            update(sharedStatement, delta, uuid);
            return Unit.INSTANCE;
        }, continuation);
    }

    public final Object setPostFavorite(String uuid, boolean isFavorite, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // true binds 1 and false binds 0, the integer form SQLite stores for a flag.
            update(favoriteStatement, isFavorite ? 1L : 0L, uuid);
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Deletes the flips with these uuids; their media is stored in the same rows. */
    public final Object deleteWithMedia(List<String> uuids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, () -> {
            // With three uuids the SQL becomes "delete from flips where uuid in (?,?,?)". An empty
            // list gives "in ()", which SQLite treats as matching no row.
            StringBuilder builder = StringUtil.newStringBuilder().append("delete from flips where uuid in (");
            StringUtil.appendPlaceholders(builder, uuids.size());
            // The statement is compiled here rather than taken from a shared holder, because its
            // text depends on the size of the list.
            SupportSQLiteStatement statement = database.compileStatement(builder.append(")").toString());
            // Bind positions start at 1 and follow the list order. A null entry binds SQL NULL,
            // which "in" never matches.
            int index = 1;
            for (String uuid : uuids) {
                if (uuid == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindString(index, uuid);
                }
                index++;
            }
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return Unit.INSTANCE;
        }, continuation);
    }

    /** Binds value at position 1 and uuid at position 2 and runs the statement in a transaction. */
    private void update(ModificationStatement adapter, long value, String uuid) {
        // The statement is given back through release in the outer finally, even when the write
        // throws, so the next caller can acquire it.
        SupportSQLiteStatement statement = adapter.acquire();
        // Position 1 takes the value and position 2 the uuid. Every holder passed in must
        // therefore have its value placeholder before its uuid placeholder.
        statement.bindLong(1, value);
        statement.bindString(2, uuid);
        try {
            // When this runs inside runInTransaction, as in increaseLikes, this transaction nests
            // and commits only with the outer one.
            database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            adapter.release(statement);
        }
    }

    /**
     * Wraps the flag of a found row. A missing row is signalled by isSubscribed returning null,
     * not by this type.
     */
    public static final class SubscribedRow {
        public final boolean subscribed;

        public SubscribedRow(boolean subscribed) {
            this.subscribed = subscribed;
        }
    }

    /** Inserts or replaces the flips in one transaction. */
    public final Object upsertFlips(List<?> flips, Continuation<? super Unit> continuation) {
        // Every flip is upserted inside one transaction, so a failure on any flip rolls back the
        // ones written before it. An empty list commits without writing anything.
        return CoroutinesRoom.execute(database, true, () -> {
            database.beginTransaction();
            try {
                dispatcher.upsert(flips);
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        }, continuation);
    }
}
