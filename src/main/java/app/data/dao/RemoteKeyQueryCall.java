/*
 * Runs one prepared query against the database held in the profile repository's state and maps
 * only the first result row. With kind 0 it returns a FavoritePostRemoteKey or null; any other
 * value returns the first column as an Integer or null. In both branches the cursor is closed and
 * the query released in a finally block.
 */
package app.data.dao;

import android.database.Cursor;
import android.support.v4.media.session.CursorColumns;

import app.di2.RoomSqlQuery;
import util.ContextDrawables;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostRemoteKey;

import java.util.concurrent.Callable;

public final class RemoteKeyQueryCall implements Callable {
    public final int kind;
    public final ProfileRepository owner;
    public final RoomSqlQuery query;

    /**
     * i becomes kind and selects which mapping call() applies.
     */
    public RemoteKeyQueryCall(ProfileRepository profileRepository, RoomSqlQuery roomSqlQuery, int i) {
        this.kind = i;
        this.owner = profileRepository;
        this.query = roomSqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.kind) {
            case 0:
                Cursor cursorV = ContextDrawables.query((AppDatabase_Impl) this.owner.state, this.query, false);
                try {
                    int iR = CursorColumns.indexOf(cursorV, "postUuid");
                    int iR2 = CursorColumns.indexOf(cursorV, "offset");
                    int iR3 = CursorColumns.indexOf(cursorV, "currentIndex");
                    FavoritePostRemoteKey favoritePostRemoteKey = null;
                    // Only the first row is read, and an empty result returns null instead of
                    // throwing.
                    if (cursorV.moveToFirst()) {
                        String string = cursorV.isNull(iR) ? null : cursorV.getString(iR);
                        // offset keeps a null cell as null, while currentIndex is read with getInt
                        // directly.
                        Integer numValueOf = cursorV.isNull(iR2) ? null : Integer.valueOf(cursorV.getInt(iR2));
                        favoritePostRemoteKey = new FavoritePostRemoteKey(string, numValueOf, cursorV.getInt(iR3));
                    }
                    return favoritePostRemoteKey;
                } finally {
                    // Closing and releasing happen in finally, so they also run when a column
                    // lookup or read throws.
                    cursorV.close();
                    this.query.release();
                }
            default:
                Cursor cursorV2 = ContextDrawables.query((AppDatabase_Impl) this.owner.state, this.query, false);
                try {
                    // For example, a first row holding 7 returns 7, while no rows or a null first
                    // cell returns null.
                    return (cursorV2.moveToFirst() && !cursorV2.isNull(0)) ? Integer.valueOf(cursorV2.getInt(0)) : null;
                } finally {
                    cursorV2.close();
                    this.query.release();
                }
        }
    }
}
