/*
 * Loads at most one user row into a UserEntity by running a prepared Room query against the
 * database held in the RoleDispatcher's primary field. Both kinds run the same steps. They execute
 * the query without a cursor copy or cancellation signal, resolve the seventeen column indexes by
 * name and map the first row if there is one. Finally they close the cursor and release the query
 * in a finally block. Because the query is released at the end of call(), each instance serves a
 * single call.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.posts.UserEntity;

import java.util.concurrent.Callable;

public final class UserLoader implements Callable {

    /**
     * Chooses between two branches that run the same code: 0 picks the first, and every other
     * value picks the default.
     */
    public final int kind;
    /**
     * Only its primary field is read, cast to AppDatabase_Impl.
     */
    public final RoleDispatcher database;
    /**
     * call() releases this query when it finishes, so the query must not be used again afterwards.
     */
    public final RoomSQLiteQuery query;

    /**
     * kind is passed last, after the dispatcher and the query.
     */
    public UserLoader(RoleDispatcher database, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.database = database;
        this.query = query;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0: {
                AppDatabase_Impl db = (AppDatabase_Impl) this.database.primary;
                RoomSQLiteQuery sqlQuery = this.query;
                // false tells DBUtil not to copy the cursor, and null passes no cancellation
                // signal.
                Cursor cursor = DBUtil.query(db, sqlQuery, false, null);
                try {
                    // Each index is looked up by column name, so column order in the query does
                    // not matter. A query that lacks any of these names throws
                    // IllegalArgumentException before any row is read.
                    int uuidIdx = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int avatarIdx = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int loginIdx = CursorUtil.getColumnIndexOrThrow(cursor, "login");
                    int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int surnameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int descriptionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int linksIdx = CursorUtil.getColumnIndexOrThrow(cursor, "links");
                    int postsNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "postsNumber");
                    int subscribersNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscribersNumber");
                    int subscriptionsNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionsNumber");
                    int subscriptionTimestampIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionTimestamp");
                    int publicationsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "publications");
                    int isPrivateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
                    int isApplyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                    int blockIdx = CursorUtil.getColumnIndexOrThrow(cursor, "block");
                    int isSubsReqIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isSubsReq");
                    int storyViewStatusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "storyViewStatus");
                    // Stays null when the cursor has no rows, so an unknown user yields null
                    // rather than an exception.
                    UserEntity result = null;
                    // Only the first row is mapped: a query matching three rows returns the entity
                    // for the first and ignores the other two.
                    if (cursor.moveToFirst()) {
                        // Text columns are checked with isNull so that SQL NULL becomes Java null;
                        // the long and int columns are read without that check.
                        String uuid = cursor.isNull(uuidIdx) ? null : cursor.getString(uuidIdx);
                        String avatar = cursor.isNull(avatarIdx) ? null : cursor.getString(avatarIdx);
                        String login = cursor.isNull(loginIdx) ? null : cursor.getString(loginIdx);
                        String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                        String surname = cursor.isNull(surnameIdx) ? null : cursor.getString(surnameIdx);
                        String description = cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx);
                        String links = cursor.isNull(linksIdx) ? null : cursor.getString(linksIdx);
                        long postsNumber = cursor.getLong(postsNumberIdx);
                        long subscribersNumber = cursor.getLong(subscribersNumberIdx);
                        long subscriptionsNumber = cursor.getLong(subscriptionsNumberIdx);
                        long subscriptionTimestamp = cursor.getLong(subscriptionTimestampIdx);
                        String publications = cursor.isNull(publicationsIdx) ? null : cursor.getString(publicationsIdx);
                        // Flags are stored as integers, and any nonzero value means true: 0 gives
                        // false, while 1 or 2 give true.
                        boolean isPrivate = cursor.getInt(isPrivateIdx) != 0;
                        boolean isApply = cursor.getInt(isApplyIdx) != 0;
                        // block is kept as a long, not turned into a boolean like the integer
                        // columns around it.
                        long block = cursor.getLong(blockIdx);
                        boolean isSubsReq = cursor.getInt(isSubsReqIdx) != 0;
                        String storyViewStatus = cursor.isNull(storyViewStatusIdx) ? null : cursor.getString(storyViewStatusIdx);
                        // Arguments are passed by position, so the adjacent String and long values
                        // must stay in the order UserEntity's constructor expects; a swap would
                        // still compile.
                        result = new UserEntity(uuid, avatar, login, name, surname, description, links, postsNumber, subscribersNumber, subscriptionsNumber, subscriptionTimestamp, publications, isPrivate, isApply, block, isSubsReq, storyViewStatus);
                    }
                    return result;
                } finally {
                    // The cursor is closed and the query released even when a column lookup or
                    // read throws, and the close comes before the release.
                    cursor.close();
                    sqlQuery.release();
                }
            }
            // Runs the same lookup and mapping as case 0, so any change to the columns or the
            // mapping must be applied to both branches.
            default: {
                AppDatabase_Impl db = (AppDatabase_Impl) this.database.primary;
                RoomSQLiteQuery sqlQuery = this.query;
                Cursor cursor = DBUtil.query(db, sqlQuery, false, null);
                try {
                    int uuidIdx = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                    int avatarIdx = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int loginIdx = CursorUtil.getColumnIndexOrThrow(cursor, "login");
                    int nameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int surnameIdx = CursorUtil.getColumnIndexOrThrow(cursor, "surname");
                    int descriptionIdx = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int linksIdx = CursorUtil.getColumnIndexOrThrow(cursor, "links");
                    int postsNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "postsNumber");
                    int subscribersNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscribersNumber");
                    int subscriptionsNumberIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionsNumber");
                    int subscriptionTimestampIdx = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionTimestamp");
                    int publicationsIdx = CursorUtil.getColumnIndexOrThrow(cursor, "publications");
                    int isPrivateIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isPrivate");
                    int isApplyIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                    int blockIdx = CursorUtil.getColumnIndexOrThrow(cursor, "block");
                    int isSubsReqIdx = CursorUtil.getColumnIndexOrThrow(cursor, "isSubsReq");
                    int storyViewStatusIdx = CursorUtil.getColumnIndexOrThrow(cursor, "storyViewStatus");
                    UserEntity result = null;
                    // As in case 0, zero rows leave result null and extra rows are ignored.
                    if (cursor.moveToFirst()) {
                        String uuid = cursor.isNull(uuidIdx) ? null : cursor.getString(uuidIdx);
                        String avatar = cursor.isNull(avatarIdx) ? null : cursor.getString(avatarIdx);
                        String login = cursor.isNull(loginIdx) ? null : cursor.getString(loginIdx);
                        String name = cursor.isNull(nameIdx) ? null : cursor.getString(nameIdx);
                        String surname = cursor.isNull(surnameIdx) ? null : cursor.getString(surnameIdx);
                        String description = cursor.isNull(descriptionIdx) ? null : cursor.getString(descriptionIdx);
                        String links = cursor.isNull(linksIdx) ? null : cursor.getString(linksIdx);
                        long postsNumber = cursor.getLong(postsNumberIdx);
                        long subscribersNumber = cursor.getLong(subscribersNumberIdx);
                        long subscriptionsNumber = cursor.getLong(subscriptionsNumberIdx);
                        long subscriptionTimestamp = cursor.getLong(subscriptionTimestampIdx);
                        String publications = cursor.isNull(publicationsIdx) ? null : cursor.getString(publicationsIdx);
                        boolean isPrivate = cursor.getInt(isPrivateIdx) != 0;
                        boolean isApply = cursor.getInt(isApplyIdx) != 0;
                        long block = cursor.getLong(blockIdx);
                        boolean isSubsReq = cursor.getInt(isSubsReqIdx) != 0;
                        String storyViewStatus = cursor.isNull(storyViewStatusIdx) ? null : cursor.getString(storyViewStatusIdx);
                        result = new UserEntity(uuid, avatar, login, name, surname, description, links, postsNumber, subscribersNumber, subscriptionsNumber, subscriptionTimestamp, publications, isPrivate, isApply, block, isSubsReq, storyViewStatus);
                    }
                    return result;
                } finally {
                    // As in case 0, the query is released here, so this loader cannot be called
                    // again with it.
                    cursor.close();
                    sqlQuery.release();
                }
            }
        }
    }
}
