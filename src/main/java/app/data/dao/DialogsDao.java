package app.data.dao;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.entities.direct.DialogEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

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

    public Object queryDialogUuids(String userUuid, Continuation<? super String> continuation) {
        RoomSQLiteQuery obtainRequest = RoomSQLiteQuery.acquire("select dialogUuid from dialogs where userUuid = ?", 1);
        // A NULL parameter makes userUuid = ? match no row under SQL comparison rules.
        if (userUuid == null) {
            obtainRequest.bindNull(1);
        } else {
            obtainRequest.bindString(1, userUuid);
        }
        CancellationSignal signal = new CancellationSignal();
        DialogQuery callable = new DialogQuery(this, obtainRequest, 0);
        return CoroutinesRoom.execute(source, false, signal, callable, continuation);
    }

    // Deletes the dialogs with these uuids (DeleteDialogsCallable kind 0).
    public Object clearDialogs(List<String> dialogUuids, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(source, true, new DeleteDialogsCallable(this, dialogUuids, 0), continuation);
    }

    // Inserts the dialogs or replaces the stored ones (DeleteDialogsCallable kind 1, the upsertion adapter).
    public Object deleteDialogs(List<DialogEntity> dialogs, Continuation<? super kotlin.Unit> continuation) {
        return CoroutinesRoom.execute(source, true, new DeleteDialogsCallable(this, dialogs, 1), continuation);
    }
}
