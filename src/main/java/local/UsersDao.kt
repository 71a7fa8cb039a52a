package local

import com.torribex.live.data.database.entities.posts.UserEntity

/**
 * Cached user profiles in the local database (table users).
 * app.data.dao.RoleDispatcher implements it on the app's Room database.
 */
interface UsersDao {
    /** The user with this uuid, or null. */
    suspend fun getUser(uuid: String): UserEntity?

    /** The same read as getUser. */
    suspend fun loadUserByUuid(uuid: String): UserEntity?

    /** The user with this login, or null. */
    suspend fun getUserByLogin(login: String): UserEntity?

    /** Inserts the user or replaces the row with its uuid. */
    suspend fun saveUser(user: UserEntity)
}
