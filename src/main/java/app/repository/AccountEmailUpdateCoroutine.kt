package app.repository

import androidx.room.CoroutinesRoom
import app.data.dao.AccountWriteTask
import app.data.dao.MultiRoleDao
import app.data.dao.loadAccount

/**
 * Обновляет ник, аватар и флаг isApply аккаунта текущей сессии.
 * @param nickname новый ник
 * @param nickname2 новый аватар
 * @param isApply подтверждение
 */
suspend fun MultiRoleDao.updateAccountEmail(nickname: String?, nickname2: String?, isApply: Boolean) {
    val uuid = accountProvider.requireSession().uuid
    val account = accountDao.loadAccount(uuid)
    // If no account matches the session uuid, nothing is written. nickname2 is stored as the
    // avatar.
    account?.let {
        val updated = it.copy(nickname = nickname, avatar = nickname2, isApply = isApply)
        // запись изменённого аккаунта в транзакции
        CoroutinesRoom.execute(accountDao.database, true, AccountWriteTask(accountDao, 1, updated))
    }
}
