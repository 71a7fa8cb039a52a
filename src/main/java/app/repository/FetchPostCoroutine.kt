package app.repository

import com.torribex.live.data.models.requests.GetPostRequest
import converters.toPost
import converters.toPostWithMedia

// Falls back to the locally stored post when loading or saving fails.
private suspend fun PostRepositoryImpl.fetchPost(id: String): Any? {
    return try {
        val response = postsService.getPost(GetPostRequest(id))

        // A missing post becomes an exception so that the local fallback below runs.
        val post = response.data?.post ?: throw IllegalArgumentException(response.error)
        database.subscriptionDao().savePostWithMedia(post.toPostWithMedia())
    } catch (e: Exception) {
        // first() throws when no local copy exists.
        database.subscriptionDao().getPublicationsByUuids(listOf(id))
            .first().toPost()
    }
}
