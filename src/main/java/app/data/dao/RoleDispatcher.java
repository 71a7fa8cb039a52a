package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

/**
 * The users DAO (AppDatabase.userDao()): the database in primary and the users upsertion adapter
 * in secondary, where UserLoader and MultiTask read them.
 */
public final class RoleDispatcher {
    public final AppDatabase primary;
    public final EntityUpsertionAdapter<Object> secondary;

    public RoleDispatcher(AppDatabase database) {
        this.primary = database;
        this.secondary = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 25), new MultiEntityUpdateAdapter(database, 19));
    }
}
