package app.repository

import androidx.room.withTransaction
import com.torribex.live.domain.models.SessionInfo
import app.data.dao.MultiRoleDao
import app.data.dao.saveMainDeviceAccount

/**
 * Сохраняет сессию в базу в одной транзакции.
 * @param session данные сессии
 */
suspend fun MultiRoleDao.saveSession(session: SessionInfo, returnUser: String) {
    // The save runs inside withTransaction, so a failure rolls back the whole write.
    accountDao.database.withTransaction {
        accountDao.saveMainDeviceAccount(session, returnUser)
    }
}
