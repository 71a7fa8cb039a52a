package app.subscription

import com.torribex.live.data.services.ProfileService
import com.torribex.live.domain.models.Flips
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The profiles' flips that the profile flips viewer pages (profile/flips), in the server's order:
 * a profile's first page when its flips are first observed, then each next page after the last
 * loaded flip. The follow flag of an author's flips is kept here too.
 */
class ProfileFlipsSource(private val service: ProfileService) {

    private val profiles = MutableStateFlow<Map<String, List<Flips>>>(emptyMap())
    private val loading = Mutex()

    fun getFlips(userUuid: String): Flow<List<Flips>> = profiles
        .onStart { if (userUuid !in profiles.value) loadNext(userUuid) }
        .map { it[userUuid].orEmpty() }

    /** Adds the profile's next page after its loaded flips, leaving out those already there; one page loads at a time. */
    suspend fun loadNext(userUuid: String) = loading.withLock {
        val loaded = profiles.value[userUuid].orEmpty()
        val page = service.getProfileFlips(userUuid, PAGE_SIZE, loaded.size, loaded.lastOrNull()?.uuid, null).data?.items.orEmpty()
        // Added to the flips as they are now: a flip fetched again while the page loaded (update) stays.
        profiles.update { all ->
            val flips = all[userUuid].orEmpty()
            all + (userUuid to flips + page.map { it.toValue() }.filter { new -> flips.none { it.uuid == new.uuid } })
        }
    }

    fun setSubscribed(userUuid: String, isSubscribed: Boolean) = profiles.update { all ->
        all.mapValues { (_, flips) -> flips.map { if (it.userUUID == userUuid) it.copy(isSubscribed = isSubscribed) else it } }
    }

    /** Puts the flip as fetched again in the place of the loaded one. */
    fun update(flip: Flips) = profiles.update { all ->
        all.mapValues { (_, flips) -> flips.map { if (it.uuid == flip.uuid) flip else it } }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
