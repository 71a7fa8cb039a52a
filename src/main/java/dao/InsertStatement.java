package dao;

import androidx.room.SharedSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;

/**
 * The remote keys' shared delete statements, one per kind, each taking one key at position 1:
 * kind 9 the profile flips keys of a user, kind 10 the profile posts keys of a user, kind 15 the
 * feed keys of one type.
 */
public final class InsertStatement extends SharedSQLiteStatement {
    public final int kind;

    public InsertStatement(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 9:
                return "delete from profile_flips_remote_key where userUuid = ?";
            case 10:
                return "delete from profile_post_remote_key where userUuid = ?";
            default:
                return "delete from remote_keys_posts where type = ?";
        }
    }
}
