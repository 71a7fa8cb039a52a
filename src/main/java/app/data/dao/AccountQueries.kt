package app.data.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.torribex.live.data.database.entities.accounts.AccountEntity
import com.torribex.live.domain.models.SessionInfo

// The accounts DAO's queries (AppDatabase.accountDao()), run by AccountQuery.

suspend fun MultiRoleHolder.loadAccount(userUuid: String?): AccountEntity? {
    val query = RoomSQLiteQuery.acquire("select * from accounts where userUuid = ?", 1)
    // A null id binds SQL NULL, and a comparison with NULL matches no row.
    if (userUuid == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, userUuid)
    }
    val signal = CancellationSignal()
    val callable = AccountQuery(this, query, 0)
    return CoroutinesRoom.execute(database, false, signal, callable) as AccountEntity?
}

@Suppress("UNCHECKED_CAST")
suspend fun MultiRoleHolder.loadOtherAccounts(userUuid: String?): List<AccountEntity> {
    val query = RoomSQLiteQuery.acquire("select * from accounts where userUuid != ? order by timestamp asc", 1)
    // A null id binds SQL NULL, and a comparison with NULL matches no row.
    if (userUuid == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, userUuid)
    }
    val signal = CancellationSignal()
    val callable = AccountQuery(this, query, 1)
    return CoroutinesRoom.execute(database, false, signal, callable) as List<AccountEntity>
}

/**
 * Stores the account signed in on this device (SessionSaveCoroutine's saveSession, inside its
 * transaction): its tokens, the e-mail it signed in with and the time, so the accounts lists
 * (login screen, accounts sheet) offer it. A row for the same user is replaced.
 */
fun MultiRoleHolder.saveMainDeviceAccount(session: SessionInfo, email: String) {
    secondary.upsert(AccountEntity(session.uuid, email, session.accessToken, session.refreshToken,
        null, null, false, System.currentTimeMillis()))
}
