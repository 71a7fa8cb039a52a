package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

import dao.InsertStatement;

/**
 * The home-feed remote keys DAO (AppDatabase.chatDao()/homeFeedDao(), table remote_keys_posts): the
 * database in factory, the delete-by-type statement in tracker and the upsertion adapter in pool,
 * where RemoteKeysQuery and DatabaseTask read them.
 */
public final class HomeFeedKeysDao {
    public final AppDatabase factory;
    public final InsertStatement tracker;
    public final EntityUpsertionAdapter<Object> pool;

    public HomeFeedKeysDao(AppDatabase database) {
        this.factory = database;
        this.tracker = new InsertStatement(database, 15);
        this.pool = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 19), new MultiEntityUpdateAdapter(database, 13));
    }
}
