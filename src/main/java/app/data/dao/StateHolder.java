package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

/**
 * The story-days remote keys DAO (AppDatabase.messageDao()): the database and the
 * remote_keys_story_days upsertion adapter in dispatcher, where DatabaseTask reads them.
 */
public final class StateHolder {
    public final AppDatabase database;
    public final EntityUpsertionAdapter<Object> dispatcher;

    public StateHolder(AppDatabase database) {
        this.database = database;
        this.dispatcher = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 20), new MultiEntityUpdateAdapter(database, 14));
    }
}
