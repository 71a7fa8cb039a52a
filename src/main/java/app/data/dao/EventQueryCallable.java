package app.data.dao;

import android.database.Cursor;

import app.di2.RoomSqlQuery;
import app.room.CursorQueries;
import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.events.EventEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the query against the owner's database. Kind 0 reads a single integer; any other kind maps
 * every row to an EventEntity.
 */
public final class EventQueryCallable implements Callable {
    public final int kind;
    public final DialogPager owner;
    public final RoomSqlQuery query;

    public EventQueryCallable(DialogPager dialogPager, RoomSqlQuery roomSqlQuery, int i) {
        this.kind = i;
        this.owner = dialogPager;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0: {
                AppDatabase_Impl database = (AppDatabase_Impl) this.owner.database;
                RoomSqlQuery roomSqlQuery = this.query;
                Cursor cursor = CursorQueries.query(database, roomSqlQuery, false);
                try {
                    // Yields null both when no row comes back and when the first column of the
                    // first row is NULL.
                    return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    // The cursor is closed and the query released even when reading throws.
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            default: {
                AppDatabase_Impl database = (AppDatabase_Impl) this.owner.database;
                RoomSqlQuery roomSqlQuery = this.query;
                Cursor cursor = CursorQueries.query(database, roomSqlQuery, false);
                ArrayList list;
                try {
                    int idColumn = android.support.v4.media.session.g_2.r(cursor, "id");
                    int typeColumn = android.support.v4.media.session.g_2.r(cursor, "type");
                    int storyColumn = android.support.v4.media.session.g_2.r(cursor, "storyUUID");
                    int mediaColumn = android.support.v4.media.session.g_2.r(cursor, "mediaUUID");
                    int postColumn = android.support.v4.media.session.g_2.r(cursor, "postUUID");
                    int timestampColumn = android.support.v4.media.session.g_2.r(cursor, "timestamp");
                    // The list is presized to the cursor's row count.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(idColumn);
                        // Text columns keep NULL as null. id and timestamp are read with getLong
                        // without a NULL check.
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
