/*
 * Runs one bound Room query against the owner's factory field and returns the result in a form
 * chosen by type. Types 0, 2, 3 and 4 give a list of the first column's strings, type 1 gives the
 * first row's first column as an Integer or null, and any other value gives a list of
 * PostRemoteKeys. Each branch closes its cursor and releases the query in a finally block, so one
 * call() uses up an instance's query.
 */
package app.data.dao;

import android.database.Cursor;

import com.torribex.live.data.database.entities.posts.PostRemoteKeys;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RemoteKeysQuery implements Callable {

    /**
     * Only its factory field is read, as the database passed to DBUtil.query.
     */
    public final HomeFeedKeysDao owner;

    public final RoomSQLiteQuery query;

    /**
     * Picks the branch; types 0, 2, 3 and 4 map rows identically, so the SQL inside the query
     * decides what those lists hold.
     */
    public final int type;

    public RemoteKeysQuery(HomeFeedKeysDao owner, RoomSQLiteQuery query, int type) {
        this.type = type;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(this.owner.factory, roomSqlQuery, false, null);
                try {
                    // Sized to the row count; no rows give an empty list.
                    ArrayList values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // SQL NULL is kept as a null entry rather than skipped, e.g. rows "a",
                        // NULL, "b" become a list of "a", null, "b".
                        values.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return values;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 1: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(this.owner.factory, roomSqlQuery, false, null);
                try {
                    // Null when there is no row or the value is SQL NULL, as a MAX over an empty
                    // table gives; otherwise the boxed value.
                    return (cursor.moveToFirst() && !cursor.isNull(0)) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 2: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(this.owner.factory, roomSqlQuery, false, null);
                try {
                    ArrayList values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        values.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return values;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 3: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(this.owner.factory, roomSqlQuery, false, null);
                try {
                    ArrayList values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        values.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return values;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 4: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(this.owner.factory, roomSqlQuery, false, null);
                try {
                    ArrayList values = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        values.add(cursor.isNull(0) ? null : cursor.getString(0));
                    }
                    return values;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            default: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(this.owner.factory, roomSqlQuery, false, null);
                try {
                    // All five column indexes are resolved before reading, so a missing column
                    // throws even on an empty result.
                    int postUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postUuid");
                    int offsetIndex = CursorUtil.getColumnIndexOrThrow(cursor, "offset");
                    int pageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pageId");
                    int lastIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastId");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    ArrayList remoteKeys = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String postUuid = cursor.isNull(postUuidIndex) ? null : cursor.getString(postUuidIndex);
                        // offset stays an Integer, so SQL NULL survives as null instead of
                        // becoming 0.
                        Integer offset = cursor.isNull(offsetIndex) ? null : Integer.valueOf(cursor.getInt(offsetIndex));
                        String pageId = cursor.isNull(pageIdIndex) ? null : cursor.getString(pageIdIndex);
                        String lastId = cursor.isNull(lastIdIndex) ? null : cursor.getString(lastIdIndex);
                        String keyType;
                        if (cursor.isNull(typeIndex)) {
                            keyType = null;
                        } else {
                            keyType = cursor.getString(typeIndex);
                        }
                        // Arguments follow the PostRemoteKeys constructor order: post uuid,
                        // offset, page id, last id, then type.
                        remoteKeys.add(new PostRemoteKeys(postUuid, offset, pageId, lastId, keyType));
                    }
                    return remoteKeys;
                } finally {
                    // Both the cursor and the query are given back here, whether mapping finished
                    // or threw.
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
        }
    }
}
