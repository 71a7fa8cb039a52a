/*
 * Runs one bound Room query against the owner's database and shapes the rows according to type.
 * Type 0 yields the first row as an AccountEntity or null, type 1 yields a list with one
 * AccountEntity per row, and any other value yields the first column of the first row as an
 * Integer or null. Every branch closes its cursor and releases the query in a finally block, so
 * the query is given back even when reading throws. The query should not be run again through this
 * instance once call() has returned.
 */
package app.data.dao;

import android.database.Cursor;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.accounts.AccountEntity;


import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AccountQuery implements Callable {

    /**
     * Only its database field is read, as the target of each DBUtil.query call.
     */
    public final MultiRoleHolder owner;

    /**
     * Query with its arguments already bound; call() releases it, so it belongs to this object
     * once passed in.
     */
    public final RoomSQLiteQuery query;

    /**
     * Selects the result shape in call(); only 0 and 1 have their own branch, and every other
     * value takes the integer branch.
     */
    public final int type;

    public AccountQuery(MultiRoleHolder owner, RoomSQLiteQuery query, int type) {
        this.type = type;
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final Object call() {
        AccountEntity accountEntity;
        switch (this.type) {
            case 0: {
                // First account row, or null when nothing matches
                RoomSQLiteQuery roomSqlQuery = this.query;
                // Passes false for copying and null for the cancellation signal, so the cursor is
                // read as returned and this read cannot be cancelled from here.
                Cursor cursor = DBUtil.query(this.owner.database, roomSqlQuery, false, null);
                try {
                    // Column indexes are resolved before any row is read, so a result lacking any
                    // of these eight columns throws even when it has no rows.
                    int userUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userUuid");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int accessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessToken");
                    int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refreshToken");
                    int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int isApplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // Only the first row is mapped; any further rows are ignored.
                    if (cursor.moveToFirst()) {
                        String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String accessToken = cursor.isNull(accessTokenIndex) ? null : cursor.getString(accessTokenIndex);
                        String refreshToken = cursor.isNull(refreshTokenIndex) ? null : cursor.getString(refreshTokenIndex);
                        String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
                        String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                        // Stored integers become booleans by a non-zero test, e.g. 1 gives true
                        // and 0 gives false; unlike the text columns, this read has no isNull
                        // check.
                        boolean isApply = cursor.getInt(isApplyIndex) != 0;
                        long timestamp = cursor.getLong(timestampIndex);
                        accountEntity = new AccountEntity(userUuid, email, accessToken, refreshToken, nickname, avatar, isApply, timestamp);
                    } else {
                        accountEntity = null;
                    }
                    return accountEntity;
                } finally {
                    // Runs on return and on exceptions alike, so neither the cursor nor the query
                    // is left held.
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            case 1: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(this.owner.database, roomSqlQuery, false, null);
                try {
                    int userUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userUuid");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "email");
                    int accessTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "accessToken");
                    int refreshTokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "refreshToken");
                    int nicknameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nickname");
                    int avatarIndex = CursorUtil.getColumnIndexOrThrow(cursor, "avatar");
                    int isApplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isApply");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // Capacity comes from the row count, so the list does not regrow while
                    // filling; an empty result returns an empty list, never null.
                    ArrayList accounts = new ArrayList(cursor.getCount());
                    // moveToNext starts from before the first row, so every row is visited once,
                    // in cursor order.
                    while (cursor.moveToNext()) {
                        String userUuid = cursor.isNull(userUuidIndex) ? null : cursor.getString(userUuidIndex);
                        String email = cursor.isNull(emailIndex) ? null : cursor.getString(emailIndex);
                        String accessToken = cursor.isNull(accessTokenIndex) ? null : cursor.getString(accessTokenIndex);
                        String refreshToken = cursor.isNull(refreshTokenIndex) ? null : cursor.getString(refreshTokenIndex);
                        String nickname = cursor.isNull(nicknameIndex) ? null : cursor.getString(nicknameIndex);
                        String avatar = cursor.isNull(avatarIndex) ? null : cursor.getString(avatarIndex);
                        accounts.add(new AccountEntity(userUuid, email, accessToken, refreshToken, nickname, avatar, cursor.getInt(isApplyIndex) != 0, cursor.getLong(timestampIndex)));
                    }
                    return accounts;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
            default: {
                RoomSQLiteQuery roomSqlQuery = this.query;
                Cursor cursor = DBUtil.query(this.owner.database, roomSqlQuery, false, null);
                try {
                    // Null when there is no row or the first column is SQL NULL, otherwise the
                    // boxed value; e.g. a single row holding 3 yields Integer 3.
                    return (cursor.moveToFirst() && !cursor.isNull(0)) ? Integer.valueOf(cursor.getInt(0)) : null;
                } finally {
                    cursor.close();
                    roomSqlQuery.release();
                }
            }
        }
    }
}
