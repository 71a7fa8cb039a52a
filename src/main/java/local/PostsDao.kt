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

    /** Sets isLiked and moves likes by one in the same direction. */
    suspend fun increaseLikes(uuid: String, isLiked: Boolean)

    suspend fun increaseShared(delta: Int, uuid: String)

    suspend fun setFavorite(uuid: String, isFavorite: Boolean)

    suspend fun setPinned(pinned: Boolean, uuid: String)

    /** Marks every post of the user as followed or not. */
    suspend fun updateFollow(isSubscribed: Boolean, userUuid: String)
}
