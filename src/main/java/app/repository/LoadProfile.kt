/*
 * Loads a profile by login. When useLocalCache is set it first emits the cached user row, then
 * fetches from the profile service, saves the mapped result to the user table and emits it as
 * well.
 */
package app.repository

import app.mappers.ProfileInfoMapper
import com.torribex.live.data.models.requests.ProfileRequest
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.ProfileInfo
import kotlinx.coroutines.flow.FlowCollector

class LoadProfile(private val useLocalCache: Boolean, private val profileRepository: ProfileRepository, private val login: String) {
        suspend fun invoke(collector: FlowCollector<DataWrapper<ProfileInfo?>>) {
            if (useLocalCache) {
                val localData = profileRepository.database.userDao().loadUserByUuid(login)?.let {
                    ProfileInfoMapper.toProfileInfo(it)
                }
                // Emits even when no cached row exists, so the collector gets a wrapper with null
                // data before the network result.
                collector.emit(DataWrapper(localData))
            }
            val data = profileRepository.profileService.getProfile(ProfileRequest(login)).data?.let(
                ProfileInfoMapper::map)?.apply {
                    val userDao = profileRepository.database.userDao()
                    val entity = ProfileInfoMapper.toUserEntity(this)
                    // Stores the fetched profile in the local user table
                    userDao.saveUser(entity)
                }
            // When the response has no data, nothing is saved and the wrapper carries null.
            collector.emit(DataWrapper(data))
        }
    }
