package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

/**
 * The flips DAO (AppDatabase.flipsDao()): the database and the flips upsertion adapter in
 * dispatcher, where DatabaseTask reads them.
 */
public final class FlipsDao {
    public final AppDatabase database;
    public final EntityUpsertionAdapter<Object> dispatcher;

    public FlipsDao(AppDatabase database) {
        this.database = database;
        this.dispatcher = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 6), new MultiEntityUpdateAdapter(database, 6));
    }
}
