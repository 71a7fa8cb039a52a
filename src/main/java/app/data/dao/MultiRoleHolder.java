package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

/**
 * The accounts DAO (AppDatabase.accountDao()): the database in primary and the accounts upsertion
 * adapter in secondary, where DatabaseTask reads them.
 */
public final class MultiRoleHolder {
    public final AppDatabase primary;
    public final EntityUpsertionAdapter<Object> secondary;

    public MultiRoleHolder(AppDatabase database) {
        this.primary = database;
        this.secondary = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 0), new MultiEntityUpdateAdapter(database, 0));
    }
}
