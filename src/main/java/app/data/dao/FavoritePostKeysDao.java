package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

/**
 * The favorite posts remote keys DAO (AppDatabase.productDao(), table favorite_post_remote_key):
 * the database in state, the shared statement in delegate and the upsertion adapter in helper.
 */
public final class FavoritePostKeysDao {
    public final AppDatabase state;
    public final ModificationStatement delegate;
    public final EntityUpsertionAdapter<Object> helper;

    public FavoritePostKeysDao(AppDatabase database) {
        this.state = database;
        delegate = new ModificationStatement(database, 11);
        EntityInsertAdapter insertAdapter = new EntityInsertAdapter(database, 5);
        helper = new EntityUpsertionAdapter<>(insertAdapter, new MultiEntityUpdateAdapter(database, 5));
    }
}
