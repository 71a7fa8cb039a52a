package app.data.dao;

import androidx.room.EntityUpsertionAdapter;

import com.torribex.live.data.database.AppDatabase;

/**
 * The dialogs DAO (AppDatabase.cacheDao()/dialogDao()): the database in source, the
 * delete-by-uuid statement in buffer and the upsertion adapter in sink, where its queries and
 * DatabaseTask read them.
 */
public final class DialogsDao {
    public final AppDatabase source;
    public final ModificationStatement buffer;
    public final EntityUpsertionAdapter<Object> sink;

    public DialogsDao(AppDatabase database) {
        this.source = database;
        // built but never stored
        new ModificationStatement(database, 3);
        this.buffer = new ModificationStatement(database, 4);
        this.sink = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 1), new MultiEntityUpdateAdapter(database, 1));
    }
}
