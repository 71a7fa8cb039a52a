/*
 * Implements UsersDao over the users table. Reads run a UserLoader callable through Room's
 * coroutine helpers or through a flow, and saveUser writes through an upsertion adapter. getUser
 * and loadUserByUuid share one path keyed by uuid, getUserByLogin looks a user up by login, and
 * observeProfile reads the user again by uuid whenever the users table changes.
 */
package app.data.dao;

import android.os.CancellationSignal;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import com.torribex.live.data.database.entities.posts.UserEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import local.UsersDao;

import com.torribex.live.data.database.AppDatabase;

/**
 * The users DAO (AppDatabase.userDao()): the database in primary and the users upsertion adapter
 * in secondary, where UserLoader and MultiTask read them.
 */
public final class RoleDispatcher implements UsersDao {
    public final AppDatabase primary;
    public final EntityUpsertionAdapter<Object> secondary;

    public RoleDispatcher(AppDatabase database) {
        this.primary = database;
        // Pairs an insert adapter with an update adapter: Room's upsert tries the insert and, on a
        // unique constraint conflict, runs the update instead.
        this.secondary = new EntityUpsertionAdapter<>(new EntityInsertAdapter(database, 25), new MultiEntityUpdateAdapter(database, 19));
    }

    @Override
    public final Object getUser(String uuid, Continuation<? super UserEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from users where uuid = ?", 1);
        query.bindString(1, uuid);
        // The uuid is bound before the read starts, and the query goes to UserLoader with kind 0.
        return CoroutinesRoom.execute(primary, false, new CancellationSignal(), new UserLoader(this, query, 0), continuation);
    }

    @Override
    public final Object loadUserByUuid(String uuid, Continuation<? super UserEntity> continuation) {
        // Gives the same query and result as getUser.
        return getUser(uuid, continuation);
    }

    @Override
    public final Object getUserByLogin(String login, Continuation<? super UserEntity> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from users where login = ?", 1);
        query.bindString(1, login);
        // Follows the same path as getUser, with the login bound and kind 1.
        return CoroutinesRoom.execute(primary, false, new CancellationSignal(), new UserLoader(this, query, 1), continuation);
    }

    /** The stored user, read again whenever the users table changes; null while none is stored. */
    public final kotlinx.coroutines.flow.Flow<UserEntity> observeProfile(String uuid) {
        // The lambda runs again on each change, so a fresh query is acquired and bound for every
        // emission.
        return CoroutinesRoom.createFlow(primary, false, new String[]{"users"}, () -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from users where uuid = ?", 1);
            query.bindString(1, uuid);
            return (UserEntity) new UserLoader(this, query, 0).call();
        });
    }

    @Override
    public final Object saveUser(UserEntity user, Continuation<? super Unit> continuation) {
        // Runs as a write transaction; the upsert's conflict handling decides whether a row is
        // inserted or updated.
        return CoroutinesRoom.execute(primary, true, () -> {
            secondary.upsert(user);
            return Unit.INSTANCE;
        }, continuation);
    }
}
