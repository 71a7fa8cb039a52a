package app.data.dao

import account.AccountProvider
import com.torribex.live.data.database.AppDatabase

/**
 * The stored accounts: the account table's DAO, the current session and the database they live
 * in. updateAccountTokens (AccountTokensUpdateCoroutine.kt) writes refreshed tokens through it.
 */
class MultiRoleDao {
    lateinit var accountDao: MultiRoleHolder
    lateinit var accountProvider: AccountProvider
    lateinit var database: AppDatabase
}
