package storage

import app.data.dao.MultiRoleDao

/**
 * The stored accounts and their tokens; the login screen lists them from [dataSource].
 */
class TokenStorage(val dataSource: MultiRoleDao)
