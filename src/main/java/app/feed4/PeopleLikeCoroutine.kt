/*
 * Binds a user id to a people-like posts request; invoke adds a fixed 20 and nullable s, on the
 * caller's dispatcher.
 */
package app.feed4

import com.torribex.live.data.models.requests.PeopleLikeRequest
import com.torribex.live.data.services.PostsService

class PeopleLikeCoroutine(
    private val postsService: PostsService,
    private val userId: String
) {
    suspend operator fun invoke(s: String?) = postsService.getPeopleLike(PeopleLikeRequest(userId, 20, s))
}
