package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.torribex.live.data.database.AppDatabase;

/**
 * Maps a kind to one shared SQL statement, as ModificationStatement does for its codes. Kind 12
 * deletes the search entry of an account and kind 13 that of a tag (both keyed by the entry's uuid,
 * which for a tag is its text); kind 14 deletes the recommended flips keys of one stream. Kinds 19
 * to 25 are the stories DAO's (StoryDaoImpl's numbering): 19 deletes one story, 20 a story day,
 * 21 the stories of a day, 23 the feed rows of one story and 25 sets a day's lastModified. The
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
            case 19:
                return "delete from stories where uuid = ?";
            case 20:
                return "delete from story_days where uuid = ?";
            case 21:
                return "delete from stories where evvoDorUuid = ?";
            case 23:
                return "delete from feed_stories where mediaUuid = ?";
            case 25:
                return "update story_days set lastModified = ? where uuid = ?";
            default:
                throw new IllegalStateException("No statement for kind " + kind);
        }
    }
}
