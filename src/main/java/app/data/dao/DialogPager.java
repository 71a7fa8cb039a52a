package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

/**
 * The events DAO (AppDatabase.eventsDao()): the database and the events upsertion adapter in
 * dispatcher, where DatabaseTask and EventQueryCallable read them.
 */
public final class DialogPager {
    public final AppDatabase database;
    public final EntityUpsertionAdapter<Object> dispatcher;

    public DialogPager(AppDatabase database) {
        this.database = database;
        this.dispatcher = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 2), new MultiEntityUpdateAdapter(database, 2));
    }
}
