package likesource

import androidx.paging.PagingSource
import app.feed4.PeopleLikeCoroutine
import app.repository.PagingLoader
import app.repository.PostRepositoryImpl
import com.torribex.live.data.models.responses.PeopleLikeResponce
import com.torribex.live.data.models.responses.PersonLikeData
import com.torribex.live.domain.models.PersonLike

/**
 * Paging source factory of the people who liked a post: cursor pages (the last like's uuid) of
 * posts/getLikes, through PeopleLikeCoroutine.
 */
class PostLikesSourceFactory(
    private val repository: PostRepositoryImpl,
    private val postUuid: String
) : () -> PagingSource<Any, PersonLike> {

    override fun invoke(): PagingSource<Any, PersonLike> {
        val likes = PeopleLikeCoroutine(repository.postsService, postUuid)
        return object : PagingLoader<PeopleLikeResponce, PersonLikeData, PersonLike>({ key -> likes(key as String?) }, 1) {}
    }
}
