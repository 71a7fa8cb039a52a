package app.data.dao;

import android.database.Cursor;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torribex.live.data.database.AppDatabase;

/**
 * The flips DAO (AppDatabase.flipsDao()): the database and the flips upsertion adapter in
 * dispatcher, where DatabaseTask reads them.
 */
public final class FlipsDao {
    public final AppDatabase database;
    public final EntityUpsertionAdapter<Object> dispatcher;

    public FlipsDao(AppDatabase database) {
        this.database = database;
        this.dispatcher = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 6), new MultiEntityUpdateAdapter(database, 6));
    }

    /** The follow flag stored with the user's flips; null when no flip of the user is stored. */
    public final SubscribedRow isSubscribed(String userUuid) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select isSubscribed from flips where userUUID = ? limit 1", 1);
        query.bindString(1, userUuid);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            return cursor.moveToFirst() ? new SubscribedRow(cursor.getInt(0) != 0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public static final class SubscribedRow {
        public final boolean subscribed;

        public SubscribedRow(boolean subscribed) {
            this.subscribed = subscribed;
        }
    }
}
