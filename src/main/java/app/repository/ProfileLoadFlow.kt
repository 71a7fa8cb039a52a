package app.repository

import apimappers.toProfileInfo
import com.torribex.live.data.models.requests.ProfileRequestByLogin
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.ProfileInfo
import dbmappers.toUserEntity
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
        ).data?.toProfileInfo()

        // Only a non-null profile is cached; otherwise the stored user is left as is.
        profile?.toUserEntity()?.also {
            owner.database.userDao().saveUser(it)
        }

        // Emits even when the profile is null, with no error attached.
        collector.emit(DataWrapper(profile))
    }
}
