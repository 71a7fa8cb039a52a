/*
 * Wraps the remote posts service and the local Room database for post actions: complaints,
 * deletion, likes, pins, shares, favorites and uploads. Most actions pair one service call with
 * updates to the subscription, download, history or feed DAOs. The order differs by action. Likes
 * and favorite removal change local rows before the request. Deletion touches local rows only
 * after a 200 status. Uploads first register the post with the server, then map the returned
 * upload ids to local files. The file transfer itself is handed to the upload provider's own
 * coroutine scope.
 */
package app.repository

import app.data.dao.MediaCacheTask
import app.data.dao.deletePostMessages
import app.domain.UploadFilesProvider as UploadPostFilesProvider
import app.mappers.ResponseMapper
import app.posts.paging.FavoritePostsRemoteMediator
import app.posts.paging.PostsRemoteMediator
import app.posts.paging.RecommendationsRemoteMediator
import app.core.BaseRepository
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostEntity
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostMediaEntity
import com.torribex.live.data.database.entities.posts.favorites.FavoritePostWithMedia
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.data.models.requests.ComplaintPostRequest
import com.torribex.live.data.models.requests.DeletePostRequest
import com.torribex.live.data.models.requests.HumanPostTagsRequestData
import com.torribex.live.data.models.requests.LikeRequest
import com.torribex.live.data.models.requests.PostLinkRequest
import com.torribex.live.data.models.requests.PostMediaRequestData
import com.torribex.live.data.models.requests.PostRequest
import com.torribex.live.data.models.requests.posts.FavoritePostRequest
import com.torribex.live.data.models.requests.posts.SharePostRequest
import com.torribex.live.data.models.requests.posts.TextSettings
import com.torribex.live.data.models.requests.posts.UploadPostRequest
import com.torribex.live.data.services.PostsService
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PostMedia
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.domain.models.UploadFile
import com.torribex.live.domain.models.UploadPost
import com.torribex.live.domain.models.editpost.HumanDescriptionTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.domain.models.statistic.PostStatistic
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The mediators are exposed as public fields and are not used by any method here.
 */
class PostRepositoryImpl(
    @JvmField val postsService: PostsService,
    private val uploadPostFilesProvider: UploadPostFilesProvider,
    mediaCacheTask: MediaCacheTask,
    val database: AppDatabase,
    val feedMediator: PostsRemoteMediator,
    val recommendationsMediator: RecommendationsRemoteMediator,
    @JvmField val favoritePostsMediator: FavoritePostsRemoteMediator
) : BaseRepository() {
    companion object {
        /**
         * Builds the media part of an upload request. Each media's path is cut to its last
         * segment, so "dir/a.jpg" becomes "a.jpg", and a name without '/' is kept whole. Its human
         * tags become uuid and x/y entries.
         */
        private fun toPostMediaRequests(list: ArrayList<PostMedia>): ArrayList<PostMediaRequestData> {
            return list.map { media ->
                val mediaUrl = media.name.substringAfterLast('/', media.name)
                val tags = media.humanTags.map { tag ->
                    HumanPostTagsRequestData(
                        tag.uuid,
                        tag.x,
                        tag.y
                    )
                }
                PostMediaRequestData(mediaUrl, tags)
            }.toCollection(ArrayList())
        }
    }


    suspend fun complainPost(uuid: String, reason: String, login: String?): BaseResult {
        val request = ComplaintPostRequest(uuid, reason, login)

        return ResponseMapper.toResult(postsService.complaintPost(request))
    }

    /**
     * The favorite flag is cleared in the subscription and download tables, and the feed's
     * favorite row is removed, before the server is called. These local changes stay in place
     * whatever the response says.
     */
    suspend fun deleteFavoritePost(uuid: String): BaseResult {
        database.subscriptionDao().setFavorite(uuid, false)
        database.downloadDao().setPostFavorite(uuid, false)
        database.feedDao().deletePostFromFavorites(uuid)

        val request = FavoritePostRequest(uuid)
        val response = postsService.deleteFavoritePost(request)

        return ResponseMapper.toResult(response)
    }

    /**
     * Local rows are removed only if deletePost returns and the server reports success.
     */
    suspend fun deletePostWithMedia(uuid: String): BaseResult {
        val request = DeletePostRequest(uuid)
        val response = postsService.deletePost(request)
        // On any non-200 status the mapped failure is returned and no local row is touched.
        if (response.status != 200) return ResponseMapper.toResult(response)

        database.subscriptionDao().deletePosts(listOf(uuid))
        database.historyDao().deletePostMessages(uuid)
        // Unlike deletePostLocally, this also removes the downloaded copy and its media.
        database.downloadDao().deleteWithMedia(listOf(uuid))

        return ResponseMapper.toResult(response)
    }

    /**
     * Asks the server to delete the post, then drops only the subscription and history rows.
     * Download rows are left in place.
     */
    suspend fun deletePostLocally(uuid: String): BaseResult {
        val request = DeletePostRequest(uuid)
        val response = postsService.deletePost(request)
        if (response.status != 200) return ResponseMapper.toResult(response)

        database.subscriptionDao().deletePosts(listOf(uuid))
        database.historyDao().deletePostMessages(uuid)


        return ResponseMapper.toResult(response)
    }

    suspend fun getComplaintReasons(): List<String> {
        val response = postsService.getComplaintReasons()
        // A response without data yields an empty list instead of an error.
        return response.data?.reasons ?: emptyList()
    }

    suspend fun getPostLink(postUUID: String): String {
        val linkRequest = PostLinkRequest(postUUID)

        val linkResponse = postsService.getLink(linkRequest)
        // Returns an empty string when the response carries no link.
        return linkResponse.data?.link ?: ""
    }

    suspend fun getPostStatistic(postUUID: String): PostStatistic {
        val statisticResponse = postsService.getStatisticPost(postUUID)

        // With no data, throws IllegalArgumentException carrying the response's error text.
        return statisticResponse.data?.toPostStatistic()
            ?: throw IllegalArgumentException(statisticResponse.error)
    }

    suspend fun likePost(postUUID: String): BaseResult {
        // The like count is updated in both local tables before the request and is not rolled back
        // if the request fails. unlikePost passes false to the same DAO methods.
        database.subscriptionDao().increaseLikes(postUUID, true)


        database.downloadDao().increaseLikes(postUUID, true)


        val request = LikeRequest(postUUID)
        val response = postsService.like(request)


        return ResponseMapper.toResult(response)
    }

    suspend fun pinPost(postUUID: String): BaseResult {
        val request = PostRequest(postUUID)
        val response = postsService.pinPost(request)

        // The pinned flag is set after the request whatever status the response has.
        database.subscriptionDao().setPinned(true, postUUID)

        return ResponseMapper.toResult(response)
    }

    suspend fun sharePost(postUuid: String, text: String, chatUuid: List<String>) {
        try {
            val request = SharePostRequest(postUuid, chatUuid, text)
            postsService.sharePost(request)

            // Each target chat counts as one share, so sharing to 3 chats adds 3 to the counter in
            // both tables.
            database.subscriptionDao().increaseShared(
                delta = chatUuid.size,
                uuid = postUuid
            )

            database.downloadDao().increaseShared(
                chatUuid.size,
                postUuid
            )
        } catch (e: ServerApiException) {
            // A 403 from the service is swallowed, and the counters are then left unchanged. Any
            // other ServerApiException is rethrown.
            if (e.statusCode != 403) throw e
        }
    }

    /**
     * Mirrors likePost: both local counters are changed first, then the unlike request is sent.
     */
    suspend fun unlikePost(postUUID: String): BaseResult {
        database.subscriptionDao().increaseLikes(postUUID, false)


        database.downloadDao().increaseLikes(postUUID, false)


        val request = LikeRequest(postUUID)
        val response = postsService.unlike(request)


        return ResponseMapper.toResult(response)
    }

    suspend fun unpinPost(postUUID: String): BaseResult {
        val request = PostRequest(postUUID)
        val response = postsService.unpinPost(request)

        // The flag is cleared after the request whatever status the response has.
        database.subscriptionDao().setPinned(false, postUUID)


        return ResponseMapper.toResult(response)
    }

    suspend fun uploadPhotoPost(
        postData: String?,
        hashtags: List<String>,
        userMentions: ArrayList<HumanDescriptionTag>,
        postLinks: ArrayList<PostLink>,
        files: ArrayList<PostMedia>
    ) {
        val mediaLinks = toPostMediaRequests(files)

        val settings = TextSettings(links = postLinks, humanTags = userMentions)
        // The links and user mentions are sent as a JSON-encoded string field, not as nested
        // objects.
        val encodedSettings = Json.encodeToString(TextSettings.serializer(), settings)
        val request = UploadPostRequest(postData.orEmpty(), hashtags, mediaLinks, encodedSettings)
        val uploadResponse = postsService.uploadPost(request)

        // Throws NullPointerException if the upload response has no data.
        val uploadData = uploadResponse.data!!

        // Each upload id is matched to the first local media whose name contains the returned
        // filename. Ids with no match are dropped.
        val postFiles = uploadData.uploadIds.mapNotNull { uploadPostData ->
            val media = files.firstOrNull {
                it.name.contains(uploadPostData.filename)
            } ?: return@mapNotNull null
            UploadFile(uploadPostData.uuid, uploadPostData.filename, media.name, media.mediaType)
        }.toList()
        // All image files are kept, but only the first audio file is used.
        val uploadPost = UploadPost.Photo(
            postUUID = uploadData.postUUID,
            files = postFiles.filter { it.mediaType == MediaType.Image },
            audioFile = postFiles.firstOrNull { it.mediaType == MediaType.Audio }
        )

        // The file upload runs in the provider's scope, so this function returns before any file
        // is sent. The second argument is always true for photo posts.
        uploadPostFilesProvider.scope.launch {
            uploadPostFilesProvider.uploadPost(uploadPost, true)
        }
    }

    suspend fun uploadVideoPost(
        postData: String?,
        hashtags: List<String>,
        userMentions: List<HumanDescriptionTag>,
        postLinks: List<PostLink>,
        files: ArrayList<PostMedia>,
        previewId: String?,
        postType: PublicationType
    ) {
        val mediaLinks = toPostMediaRequests(files)
        val settings = TextSettings(links = postLinks, humanTags = userMentions)
        val encodedSettings = Json.encodeToString(TextSettings.serializer(), settings)
        val request = UploadPostRequest(postData.orEmpty(), hashtags, mediaLinks, encodedSettings)
        val uploadResponse = when (postType) {
            PublicationType.POST -> postsService.uploadPost(request)
            PublicationType.FLIPS -> postsService.uploadFlips(request)
        }

        val uploadData = uploadResponse.data!!

        // Upload ids are paired with the submitted files by position
        val postFiles = uploadData.uploadIds.mapIndexed { index, uploadPostData ->
            val media = files[index]
            UploadFile(
                uuid = uploadPostData.uuid,
                fileName = uploadPostData.filename,
                contentPath = media.name,
                mediaType = media.mediaType,
                cropBounds = media.cropBounds
            )
        }.toList()

        // Only the first audio file is kept. Files that are neither video nor audio are left out
        // of the upload.
        val audioFile = postFiles.firstOrNull { it.mediaType == MediaType.Audio }
        val videoFiles = postFiles.filter { it.mediaType == MediaType.Video }
        val uploadPost = UploadPost.Video(
            postUUID = uploadData.postUUID,
            files = videoFiles,
            audioFile = audioFile,
            cover = previewId
        )

        // Since PublicationType has only POST and FLIPS here, the flag is false only for a flips
        // upload without a preview. A flips upload with a preview, or any POST, gives true.
        val background = when {
            previewId == null && postType != PublicationType.POST -> false
            else -> true
        }
        uploadPostFilesProvider.scope.launch {
            uploadPostFilesProvider.uploadPost(
                uploadPost,
                background
            )
        }
    }

    // Adds the post to favorites and copies the cached post into the local favorites
    suspend fun addToFavorites(postUuid: String): BaseResult {
        val request = FavoritePostRequest(postUuid)

        val response = postsService.addToFavoritePosts(request)
        val result = ResponseMapper.toResult(response)

        database.subscriptionDao().setFavorite(postUuid, true)
        database.downloadDao().setPostFavorite(postUuid, true)

        // When the post is not in the subscription cache, only the two favorite flags change and
        // no favorite row is inserted.
        val post = database.subscriptionDao().getPostByID(postUuid)
        if (post != null) {
            val favoritePost = FavoritePostWithMedia(
                FavoritePostEntity(
                    uuid = post.postEntity.uuid, userUUID = post.postEntity.userUUID,
                    timestamp = post.postEntity.timestamp, text = post.postEntity.text,
                    tags = post.postEntity.tags?.let { tags ->
                        Json.encodeToString(
                            String.serializer(),
                            tags
                        )
                    }, login = post.postEntity.login,
                    userAvatar = post.postEntity.userAvatar, likes = post.postEntity.likes,
                    comments = post.postEntity.comments,
                    isStorySeen = post.postEntity.isStorySeen, isLiked = post.postEntity.isLiked,
                    commentsPreview = post.postEntity.commentsPreview?.let {
                        Json.encodeToString(
                            String.serializer(),
                            it
                        )
                    },
                    likesPreview = post.postEntity.likesPreview?.let {
                        Json.encodeToString(
                            String.serializer(),
                            it
                        )
                    },
                    isHideComments = post.postEntity.isHideComments,
                    shareCount = post.postEntity.shareCount,
                    pinned = post.postEntity.pinned, isApply = post.postEntity.isApply,
                    type = post.postEntity.type, viewsCount = post.postEntity.viewsCount,
                    isSubscribed = post.postEntity.isSubscribed
                ),
                post.media.map { media ->
                    FavoritePostMediaEntity(
                        userUUID = post.postEntity.userUUID,
                        postUuid = post.postEntity.uuid, uuid = media.uuid,
                        mediaType = media.mediaType,
                        urlPath = media.urlPath, preview = media.preview,
                        timestamp = post.postEntity.timestamp,
                        isSeen = media.isSeen, originalFilepath = media.originalFilepath,
                        humanTags = media.humanTags?.let {
                            Json.encodeToString(
                                String.serializer(),
                                it
                            )
                        },
                        links = media.links?.let { Json.encodeToString(String.serializer(), it) },
                        width = media.width, height = media.height, size = media.size,
                        totalDuration = media.totalDuration
                    )
                }
            )
            database.feedDao().insertFavoritePost(favoritePost)
        }

        // The mapped server result is returned, not the outcome of the local writes.
        return result
    }
}
