/*
 * Fallbacks for a failed profile flow: each prints the error, loads the stored user for the login,
 * and emits it with the error.
 */
package app.repository

import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.ProfileInfo
import app.mappers.ProfileInfoMapper
import kotlinx.coroutines.flow.FlowCollector

class UserProfileFlow(
    private val owner: ProfileRepository,
    private val login: String,
) {
    suspend fun catchErrors(
        collector: FlowCollector<DataWrapper<ProfileInfo?>>,
        throwable: Throwable,
    ) {
        throwable.printStackTrace()
        val user = owner.database.userDao().getUser(login)?.let { ProfileInfoMapper.toProfileInfo(it) }
        // The wrapper carries the stored profile, or null when none is stored, together with the
        // throwable.
        collector.emit(DataWrapper(user, throwable))
    }

    suspend fun catchErrorsByLogin(
        collector: FlowCollector<DataWrapper<ProfileInfo?>>,
        it: Throwable,
    ) {
        it.printStackTrace()
        // Same as catchErrors, but the lookup goes through getUserByLogin.
        val user = owner.database.userDao().getUserByLogin(login)?.let { ProfileInfoMapper.toProfileInfo(it) }

        collector.emit(DataWrapper(user, it))
    }

}
