package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;

/**
 * Maps a kind to one shared SQL statement, as ModificationStatement does for its codes. Kind 12
 * deletes the search entry of an account and kind 13 that of a tag (both keyed by the entry's uuid,
 * which for a tag is its text); kind 14 deletes the recommended flips keys of one stream. The
 * statements of the other kinds the DAOs build are not known.
 */
public final class MessageUpsertAdapter extends SharedSQLiteStatement {
    public final int kind;

    public MessageUpsertAdapter(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 12:
            case 13:
                return "delete from search_entities where uuid = ?";
            case 14:
                return "delete from recommendations_flips_remote_key where stream = ?";
            default:
                throw new IllegalStateException("No statement for kind " + kind);
        }
    }
}
