package app.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.data.dao.AccountQuery
import app.data.dao.MultiRoleDao

/**
 * Считает аккаунты, email которых отличается от указанного.
 * @param email текущий email
 * @return true, если таких аккаунтов меньше 7
 */
suspend fun MultiRoleDao.countAccountsWithOtherEmail(email: String?): Boolean {
    val query = RoomSQLiteQuery.acquire("select count(userUuid) from accounts where email != ?", 1)
    // A null email is bound as SQL NULL. "email != NULL" is never true, so the count is 0 and the
    // result is true.
    if (email == null) {
        query.bindNull(1)
    } else {
        query.bindString(1, email)
    }
    val signal = CancellationSignal()
    // выполняет запрос вне транзакции и возвращает число строк
    val total: Int = CoroutinesRoom.execute(accountDao.database, false, signal, AccountQuery(accountDao, query, 2)) as Int
    // For example, 6 accounts gives true and 7 gives false.
    return total < 7
}
