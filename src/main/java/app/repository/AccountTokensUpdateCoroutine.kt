/*
 * Copies a session's access and refresh tokens onto the stored account with that uuid, then writes
 * the changed copy back.
 */
package app.repository

import androidx.room.CoroutinesRoom
import com.torribex.live.domain.models.SessionInfo
import app.data.dao.AccountWriteTask
import app.data.dao.MultiRoleDao
import app.data.dao.loadAccount

/**
 * Обновляет токены аккаунта.
 * @param session данные сессии
 */
suspend fun MultiRoleDao.updateAccountTokens(session: SessionInfo) {
    val uuid = session.uuid
    val account = accountDao.loadAccount(uuid)
    // When no account is stored for the uuid, nothing is written.
    account?.let {
        val updated = it.copy(accessToken = session.accessToken, refreshToken = session.refreshToken)
        // запись изменённого аккаунта в транзакции
        CoroutinesRoom.execute(accountDao.database, true, AccountWriteTask(accountDao, 1, updated))
    }
}
