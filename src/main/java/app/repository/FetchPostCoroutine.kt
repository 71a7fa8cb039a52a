/*
 * Loads a post from the server, stores it with its media in the subscription DAO and returns it as
 * a post.
 */
package app.repository

import com.torribex.live.data.models.requests.GetPostRequest
import app.direct.mapping.toPost
import app.direct.mapping.toPostWithMedia

// Falls back to the locally stored post when loading or saving fails.
internal suspend fun PostRepositoryImpl.fetchPost(id: String): Any? {
    return try {
        val response = postsService.getPost(GetPostRequest(id))

        val post = response.data?.post ?: throw IllegalArgumentException(response.error)
        val saved = toPostWithMedia(post)
        database.subscriptionDao().savePostWithMedia(saved)
        toPost(saved)
    } catch (e: Exception) {
        // With no locally stored post for this id, first() throws NoSuchElementException out of
        // the catch block.
        toPost(database.subscriptionDao().getPostsByIDs(listOf(id))
            .first())
    }
}
