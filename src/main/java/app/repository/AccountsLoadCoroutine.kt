/*
 * Loads stored account entities and maps each one to an Account domain model, keeping their order
 * and count.
 */
package app.repository

import com.torribex.live.domain.models.accounts.Account
import app.data.dao.MultiRoleDao
import app.data.dao.loadOtherAccounts

/**
 * Загружает список аккаунтов.
 * @return список акков
 */
suspend fun MultiRoleDao.loadAccounts(): List<Account> {
    val entities = accountDao.loadOtherAccounts("")
    // The arguments are positional, so this order must match Account's constructor.
    return entities.map { entity ->
        Account(
            entity.userUuid,
            entity.email,
            entity.accessToken,
            entity.refreshToken,
            entity.nickname,
            entity.avatar,
            entity.isApply,
            entity.timestamp
        )
    }
}
