package app.recommendations

import app.data.dao.PostsQueryCallable
import app.repository.fetchPost
import app.repository.PostRepositoryImpl as PostsRepository
import com.torribex.live.data.database.entities.posts.PostWithMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.direct.mapping.toPost
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.Flow
import com.torribex.live.domain.models.Post
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PostMedia
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.presentation.viewmodels.common.ContentDescription
import java.io.File
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.map
import app.comment.CommentItem
import app.comment.ParentCommentItemV2
import app.comments3.ParentCommentBody
import app.comments3.ParentCommentHeader
import app.comments3.ParentCommentFooter
import app.comments5.audioCommentItem
import app.content.CommentsSourceFactory
import app.repository.CommentsRepository
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.ParentComment
import com.torribex.live.domain.models.Publication

class RecommendationsRepository(@JvmField val database: PostsRepository, @JvmField val comments: CommentsRepository) {

    /** Where refreshProfile reads a profile from; the profile flips viewer's factory sets it. */
    lateinit var profiles: app.repository.ProfileRepository

    /** Fetches the user's profile from the server into the stored users, which observers of it see. */
    suspend fun refreshProfile(userUuid: String) = profiles.getProfileByUuid(userUuid, false).collect {}

    // Nothing calls this and nothing shows what the fetched post is mapped to: the post as fetched.
    fun getRecommendedPager(postUuid: String) = flow { emit(database.fetchPost(postUuid)) }

    suspend fun deleteRemoteKeys(postId: String) {
        // Runs on the IO dispatcher, so callers may suspend from the main thread.
        // The post's profile page and the pages after it: its author's list counts up to that
        // page on its next refresh and loads it again.
        withContext(Dispatchers.IO) {
            database.database.compileStatement("delete from profile_post_remote_key where userUuid = " +
                "(select userUuid from profile_post_remote_key where postUuid = ?) and `offset` >= " +
                "(select `offset` from profile_post_remote_key where postUuid = ?)")
                .use { it.bindString(1, postId); it.bindString(2, postId); it.executeUpdateDelete() }
        }
        // Nothing shows a delete by post: all recommendation keys go, as on a mediator refresh.
        withContext(Dispatchers.IO) { database.database.forYouFeedDao().deleteTableData() }
    }

    fun loadRecommendedPosts(postUuid: String): Flow<List<Post>> {
        val dao = database.database.publicationDao()
        // One placeholder, bound to postUuid and matched against the stream column; rows keep the
        // order of the remote key index.
        val query = RoomSQLiteQuery.acquire(
            argumentCount = 1,
            query = "\n        SELECT tPosts.* \n        FROM remote_keys_recommendations_posts AS tKeys, publications AS tPosts\n        WHERE tKeys.postUuid = tPosts.uuid and stream = ?\n        ORDER BY tKeys.`index` ASC\n    "
        )
        query.bindString(1, postUuid)
        // post_media is watched even though the query does not read it, so media changes also
        // re-emit the list.
        val tables = arrayOf("post_media", "remote_keys_recommendations_posts", "publications")
        val callable = PostsQueryCallable(dao, query, 3)
        // Re-runs the query whenever one of the tables changes
        val posts = CoroutinesRoom.createFlow(dao.database, true, tables, callable)
        return posts.map { list -> (list as List<PostWithMedia>).map { toPost(it) } }
    }

    /** The post as the local database holds it (nothing when it holds none). */
    fun savedPost(postUuid: String): Flow<Publication> = flow {
        database.database.subscriptionDao().getPostByID(postUuid)?.let { emit(toPost(it)) }
    }.flowOn(Dispatchers.IO)

    fun observePost(postUuid: String) =
        flow { emit(DataWrapper(database.fetchPost(postUuid) as Publication)) }.flowOn(Dispatchers.IO)

    /**
     * The post's comments, newest first with the pinned ones, each as a top comment of the viewer (its
     * ownership flags computed against the session's uuid; a guest, who has none, owns nothing).
     */
    fun observeComments(postUuid: String): Flow<PagingData<CommentItem>> {
        val viewer = comments.accountProvider.readSession()?.uuid.orEmpty()
        val pager = Pager(PagingConfig(25), null, CommentsSourceFactory(comments, postUuid, true, "desc"))
        // As CommentsViewModel2's toThreadItem: another user's comment under the viewer's post is a
        // ParentCommentFooter (its row pins, deletes), the viewer's own under another's post a ParentCommentBody
        // (its swipe button deletes), the viewer's own under her post a ParentCommentHeader (its row pins,
        // deletes); the other comments keep the default thread row.
        // A comment with audio is its audio row's item (audioCommentItem); a guest's keeps its thread
        // row (the guest screen's audio row, ItemDelegate's signed-out variant, waits on the list).
        @Suppress("UNCHECKED_CAST")
        return pager.flow.map { page -> page.map { ParentComment.fromCommentDto(it, viewer).let { comment ->
            (if (comment.hasAudio && viewer.isNotEmpty()) audioCommentItem(comment) else null)
                ?: if (comment.isUnderMinePost && !comment.isMineComment) ParentCommentFooter(comment)
                else if (comment.isMineComment && !comment.isUnderMinePost) ParentCommentBody(comment)
                else if (comment.isMineComment) ParentCommentHeader(comment) else ParentCommentItemV2(comment) } } }
            as Flow<PagingData<CommentItem>>
    }

    fun observeFlip(flipsUuid: String) =
        // Nothing observes a flip yet (FlipsDao has no observeFlips): the smallest form that compiles.
        emptyFlow<Any?>().flowOn(Dispatchers.IO)

    /**
     * Publishes a photo post (PostPhotoDescriptionViewModel): each photo with its people tags as an
     * Image, the recorded audio, when there is one, last (as lanbenia's PhotoDescriptionSubmitJob
     * builds them); posts/uploadPost, then the files upload through the post uploader.
     */
    suspend fun publishPhotoPost(
        description: String,
        contents: List<ContentDescription>,
        mentions: ArrayList<HumanDescriptionTag>,
        hashTags: List<String>,
        links: ArrayList<PostLink>,
        file: File?
    ) {
        val media = contents.map { item ->
            PostMedia(
                item.content,
                item.tags.map { tag -> HumanTag(tag.uuid, tag.login, "", tag.x, tag.y, 0f, 0f, 0f, 0f) },
                MediaType.Image
            )
        }.toCollection(ArrayList())
        file?.let { media.add(PostMedia(it.absolutePath, emptyList(), MediaType.Audio)) }
        database.uploadPhotoPost(description, hashTags, mentions, links, media)
    }

    /** Sends the post with the text to each picked user's chat (the share screen's send). */
    suspend fun sharePost(text: String, postUuid: String, userUuids: List<String>) =
        database.sharePost(postUuid, text, userUuids)
}
