package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

/**
 * The accounts DAO (AppDatabase.accountDao()): the database and the accounts upsertion
 * adapter in secondary, where DatabaseTask reads them.
 */
public final class MultiRoleHolder {
    public final AppDatabase database;
    public final EntityUpsertionAdapter<Object> secondary;

    public MultiRoleHolder(AppDatabase database) {
        this.database = database;
        this.secondary = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 0), new MultiEntityUpdateAdapter(database, 0));
    }
}
