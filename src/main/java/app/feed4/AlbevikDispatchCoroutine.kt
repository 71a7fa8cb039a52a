/*
 * Wraps one profile-service call bound to a user id, running it on the IO dispatcher with a fixed
 * 15 and the given string.
 */
package app.feed4

import com.torribex.live.data.services.ProfileService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AlbevikDispatchCoroutine(
    private val profileService: ProfileService,
    private val userId: String
) {
    suspend operator fun invoke(s: String) = withContext(Dispatchers.IO) {
        profileService.getAlbevik(15, s, userId)
    }
}
