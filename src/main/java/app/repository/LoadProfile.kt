package app.repository

import app.concurrency.ViewUtils
import app.data.dao.MultiTask
import app.di2.RoomSqlQuery
import app.mappers.ProfileInfoMapper
import com.torribex.live.data.database.AppDatabase_Impl
import com.torribex.live.data.models.requests.ProfileRequest
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.ProfileInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * With useLocalCache, emits twice: the cached profile first, then the fetched one.
 */
class LoadProfile(private val useLocalCache: Boolean, private val profileRepository: ProfileRepository, private val login: String) {
        suspend fun invoke(collector: FlowCollector<DataWrapper<ProfileInfo?>>) {
            if (useLocalCache) {
                val localData = profileRepository.database.userDao().loadUserByUuid(login)?.let {
                    RoomSqlQuery.toProfileInfo(it)
                }
                // Emits null data when no local row exists.
                collector.emit(DataWrapper(localData))
            }
            // A response without data emits null and writes nothing locally.
            val data = profileRepository.profileService.getProfile(ProfileRequest(login)).data?.let(
                ProfileInfoMapper::map)?.apply {
                    val userDao = profileRepository.database.userDao()
                    val entity = RoomSqlQuery.toUserEntity(this)
                    // Stores the fetched profile in the local user table
                    ViewUtils.execute(userDao.db as AppDatabase_Impl, MultiTask(userDao, 0, entity))
                }
            collector.emit(DataWrapper(data))
        }
    }
