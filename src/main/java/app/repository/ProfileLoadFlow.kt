/*
 * Fetches a profile by login, maps it, stores it as a user entity, and then emits it wrapped.
 */
package app.repository

import app.mappers.ProfileInfoMapper
import com.torribex.live.data.models.requests.ProfileRequestByLogin
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.ProfileInfo
import kotlinx.coroutines.flow.FlowCollector

class ProfileLoadFlow(
    private val owner: ProfileRepository,
    private val login: String,
) {
    suspend fun load(collector: FlowCollector<DataWrapper<ProfileInfo?>>) {
        val profile = owner.profileService.getProfileByLogin(
            ProfileRequestByLogin(
                login = login
            )
        ).data?.let(ProfileInfoMapper::map)

        // The save runs only when a profile came back; a null result is still emitted.
        profile?.let { ProfileInfoMapper.toUserEntity(it) }?.also {
            owner.database.userDao().saveUser(it)
        }

        // Emission happens only after the save finishes.
        collector.emit(DataWrapper(profile))
    }
}
