package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

/**
 * The stories DAO (AppDatabase.notificationDao()/storyDao()): the database and the upsertion
 * adapters of story_days, stories, feed_stories and stories_24h.
 */
public final class StoriesDao {
    public final AppDatabase database;

    public final EntityUpsertionAdapter<Object> evvoDorQuery;

    public final EntityUpsertionAdapter<Object> storyUuidQuery;

    public final EntityUpsertionAdapter<Object> storyMediaQuery;

    public final EntityUpsertionAdapter<Object> storySeenQuery;

    public StoriesDao(AppDatabase database) {
        this.database = database;
        evvoDorQuery = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 21), new MultiEntityUpdateAdapter(database, 15));
        storyUuidQuery = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 22), new MultiEntityUpdateAdapter(database, 16));
        storyMediaQuery = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 23), new MultiEntityUpdateAdapter(database, 17));
        storySeenQuery = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 24), new MultiEntityUpdateAdapter(database, 18));
    }
}
