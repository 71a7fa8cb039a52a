package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;

/**
 * PostDao's shared update statements on publications, one per kind. Kind 2 sets isSubscribed on
 * every post of the user bound at position 2 (updateFollow). Kinds 3 to 6 set a flag (bound as 1
 * or 0 at position 1) on the post whose uuid is bound at position 2 (FlagUpdateCallable); kinds 7
 * and 8 add the value at position 1 to a counter of that post (IntUpdateCallable).
 */
public final class StatementAdapter extends SharedSQLiteStatement {
    public final int kind;

    public StatementAdapter(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 2:
                return "update publications set isSubscribed = ? where userUUID = ?";
            case 3:
                return "update publications set isLiked = ? where uuid = ?";
            case 4:
                return "update publications set isFavorite = ? where uuid = ?";
            case 5:
                return "update publications set isHideComments = ? where uuid = ?";
            case 6:
                return "update publications set pinned = ? where uuid = ?";
            case 7:
                return "update publications set likes = likes + ? where uuid = ?";
            default:
                return "update publications set shareCount = shareCount + ? where uuid = ?";
        }
    }
}
