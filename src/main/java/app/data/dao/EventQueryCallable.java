/*
 * Runs a prepared Room query against the DialogPager's database as a Callable: kind 0 reads a
 * single nullable integer, and any other kind maps every row to an EventEntity list. Both paths
 * close the cursor and release the query in finally, even when reading throws.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.events.EventEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class EventQueryCallable implements Callable {
    public final int kind;
    public final DialogPager owner;
    public final RoomSQLiteQuery query;

    public EventQueryCallable(DialogPager dialogPager, RoomSQLiteQuery roomSqlQuery, int i) {
        this.kind = i;
        this.owner = dialogPager;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                // The database field is cast to AppDatabase_Impl, so any other database type fails
                // here with a ClassCastException.
                AppDatabase_Impl database = (AppDatabase_Impl) this.owner.database;
                RoomSQLiteQuery roomSqlQuery = this.query;
                // No copy of the cursor is made and no cancellation signal is passed.
                Cursor cursor = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    // Returns the first column of the first row; an empty result or a NULL value
                    // in that column gives null rather than 0.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            default: {
                AppDatabase_Impl database = (AppDatabase_Impl) this.owner.database;
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(database, roomSqlQuery, false, null);
                ArrayList list;
                try {
                    // Columns are found by name, so column order does not matter, but a missing
                    // column throws IllegalArgumentException before any row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int storyColumn = CursorUtil.getColumnIndexOrThrow(cursor, "storyUUID");
                    int mediaColumn = CursorUtil.getColumnIndexOrThrow(cursor, "mediaUUID");
                    int postColumn = CursorUtil.getColumnIndexOrThrow(cursor, "postUUID");
                    int timestampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // Sized from the row count so the list does not grow while filling.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        // The four text columns keep SQL NULL as null, while id and timestamp are
                        // read as longs.
                        String type = cursor.isNull(typeColumn) ? null : cursor.getString(typeColumn);
                        String storyUuid = cursor.isNull(storyColumn) ? null : cursor.getString(storyColumn);
                        String mediaUuid = cursor.isNull(mediaColumn) ? null : cursor.getString(mediaColumn);
                        String postUuid = cursor.isNull(postColumn) ? null : cursor.getString(postColumn);
                        long timestamp = cursor.getLong(timestampColumn);
                        list.add(new EventEntity(id, type, storyUuid, mediaUuid, postUuid, timestamp));
                    }
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
                return list;
            }
        }
    }
}
