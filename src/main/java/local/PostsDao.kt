package local

import com.torribex.live.data.database.entities.posts.PostWithMedia

/**
 * Posts and their media in the local database (tables publications and post_media).
 * app.data.dao.PostDao implements it on the app's Room database.
 */
interface PostsDao {
    /** Posts whose uuid is in the list, newest first. */
    suspend fun getPostsByIDs(list: List<String>): List<PostWithMedia>

    suspend fun getPostByID(uuid: String): PostWithMedia?

    /** Inserts or updates every post with its media, in one transaction. */
    suspend fun savePosts(list: List<PostWithMedia>)

    suspend fun savePostWithMedia(post: PostWithMedia)
}
