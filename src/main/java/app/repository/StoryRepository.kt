/*
 * Connects story screens to the server's stories service and the local database. Upload and
 * add-media calls first send request data naming each file with its links and human tags, then
 * match the returned upload ids back to local paths and pass the result to the upload files
 * provider for transfer. Photos are named by file name and videos by "startMs_fileName", and that
 * same name is used to match the ids back. Delete calls go to the server and then remove the
 * matching notification and history rows. The companion converters build the request lists that
 * both the upload and add-media paths send.
 */
package app.repository

import app.video.VideoCompressor
import app.data.dao.MediaCacheTask
import app.data.dao.deleteMediaRemainder
import app.data.dao.deleteStoryRemainder
import app.mappers.ResponseMapper
import account.AccountProvider
import app.upload.UploadStoriesFilesProvider
import app.upload2.MediaStorage
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.database.entities.stories.FeedStoryEntityWithRelations
import com.torribex.live.data.exceptions.ServerApiException
import com.torribex.live.data.models.DeleteStoryMediaRequest
import com.torribex.live.data.models.requests.AddMediaToStoryRequest
import com.torribex.live.data.models.requests.ComplaintStoryRequest
import com.torribex.live.data.models.requests.DeleteStoryRequest
import com.torribex.live.data.models.requests.GetStoryLinkRequest
import com.torribex.live.data.models.requests.HumanTagsRequestData
import com.torribex.live.data.models.requests.LinkRequestData
import com.torribex.live.data.models.requests.StoryMediaRequestData
import com.torribex.live.data.models.requests.UploadStoryMediaRequest
import com.torribex.live.data.models.requests.story.ShareStoryRequest
import com.torribex.live.data.models.responses.UploadStoryData
import com.torribex.live.data.services.StoriesService
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.StoryMedia
import com.torribex.live.domain.models.UploadFile
import com.torribex.live.domain.models.UploadStory
import com.torribex.live.domain.models.UploadVideoFile
import com.torribex.live.domain.models.VideoStoryMedia
import com.torribex.live.domain.models.statistic.StoryStatistic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import java.io.File
import java.net.URLConnection
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap

/**
 * storiesService and database are public properties; the other dependencies are used only inside
 * this class.
 */
class StoryRepository(

    val storiesService: StoriesService,
    accountProvider: AccountProvider,
    private val uploadStoriesFilesProvider: UploadStoriesFilesProvider,
    private val storyVideoCompressor: VideoCompressor,
    private val mediaFileStorage: MediaStorage,
    mediaCacheTask: MediaCacheTask,
    val database: AppDatabase

) {


    /**
     * Adds photos to an existing story; the upload is registered with a null cover because no
     * callback url is involved here.
     */
    suspend fun addPhotosToStory(items: ArrayList<StoryMedia>) {
        val response = storiesService.addMediaToStory(
            AddMediaToStoryRequest(
                items.toStoryMediaRequests()
            )
        )
        // When the server returns no data, the method returns without registering any upload, so
        // the files are never queued.
        val uploadStoryData = response.data ?: return
        attachUploadedPhotos(items, uploadStoryData, null)
    }

    suspend fun addVideosToStory(items: ArrayList<VideoStoryMedia>) {
        // Insertion order is kept, so request entries follow the order of items; two videos with
        // the same start offset and file name share a key, and only the later one is sent.
        val map: LinkedHashMap<String, VideoStoryMedia> = LinkedHashMap()
        // Keyed by start offset and file name
        items.forEach { videos ->
            map["${videos.videoDescription.startMs}_${videos.path.substringAfterLast('/', videos.path)}"] = videos
        }
        // The request names are the map keys, so the server's upload ids carry those keys as
        // filenames and attachUploadedVideos can look them up directly.
        val response = storiesService.addMediaToStory(AddMediaToStoryRequest(toVideoStoryMediaRequests(map)))
        val uploadStoryData = response.data ?: return
        attachUploadedVideos(uploadStoryData, map, null)
    }

    suspend fun complainStory(
        complainUuid: String,
        targetUserUuid: String,
        storyUuid: String,
        content: String,
    ) = ResponseMapper.toResult(
        storiesService.complaintStory(
            ComplaintStoryRequest(
                complainUuid,
                targetUserUuid,
                storyUuid,
                content
            )
        )
    )

    /**
     * Local story rows are removed whatever BaseResult the server call maps to; only the mapped
     * result is returned.
     */
    suspend fun deleteStory(storyUuid: String): BaseResult {
        val response =
            ResponseMapper.toResult(storiesService.deleteStory(DeleteStoryRequest(storyUuid)))
        database.notificationDao().deleteStoryDay(storyUuid)
        database.historyDao().deleteStoryRemainder(storyUuid)
        return response
    }

    suspend fun deleteStoryMedia(storyUUID: String, attachmentUUID: String): BaseResult {
        val result = ResponseMapper.toResult(
            storiesService.deleteStoryMedia(
                DeleteStoryMediaRequest(
                    storyUUID, attachmentUUID
                )
            )
        )

        // A failed server delete returns early, so the media stays in the local feed, story and
        // history tables.
        if (result !is BaseResult.Success) {
            return result
        }

        // Removes the attachment from the feed, from its story and from history, in that order.
        database.notificationDao().deleteFeedMedia(attachmentUUID)
        database.notificationDao().deleteStoryMedia(storyUUID, attachmentUUID)
        database.historyDao().deleteMediaRemainder(storyUUID, attachmentUUID)

        return result
    }

    /**
     * Sends a two-part multipart body: the story uuid as a form field and the preview file under
     * "preview".
     */
    suspend fun changePreview(storyUUID: String, previewPath: String) {
        storiesService.changePreview(buildList {
            add(MultipartBody.Part.createFormData("storyUUID", storyUUID))

            val previewFile = File(previewPath)

            // The content type is guessed from the file extension; if no type is known, the part
            // is sent with no media type.
            add(
                MultipartBody.Part.createFormData(
                    "preview",
                    previewFile.name,
                    previewFile.asRequestBody(
                        URLConnection.guessContentTypeFromName(previewFile.name)?.toMediaType()
                    )
                )
            )
        })

        // The local last-modified stamp uses the device clock and is written only after the
        // service call returns without throwing.
        database.notificationDao().updateLastModified(storyUUID, System.currentTimeMillis())
    }

    fun getFeedStories(excludeUuids: List<String>): Flow<List<FeedStoryEntityWithRelations>> {
        return database.notificationDao().feedStories(excludeUuids)
    }

    /**
     * Throws IllegalArgumentException when the response has no data or the data has no link.
     */
    suspend fun getStoryLink(uuid: String): String {
        return storiesService.getLink(GetStoryLinkRequest(uuid))
            .data?.link ?: throw IllegalArgumentException("There is no link for this story unfortunatly")
    }

    fun observeStoryStatistic(storyUuid: String, userUUID: String): Flow<StoryStatistic> {
        // Emits one value and completes; the fetch runs on the IO dispatcher, and any exception
        // from getStoryStatistic reaches the collector.
        return flow {
            emit(getStoryStatistic(storyUuid, userUUID))
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getStoryStatistic(storyUUID: String, userUUID: String): StoryStatistic {
        val result = storiesService.getStoryStatistic(storyUUID, userUUID)
        val statistic = result.data?.toStoryStatistic()

        if(statistic != null) {
            return statistic
        }

        // Reached when data is missing or converts to null; the exception message is the server's
        // error text.
        throw IllegalArgumentException(result.error)
    }

    suspend fun isCurrentEvvoDorExist() =
        storiesService.isCurrentEvvoDorExist().data?.exist == true

    suspend fun compressAndUploadVideo(video: VideoStoryMedia): BaseResult {
        val videoFile = File(video.path)

        // Compresses with a no-op progress callback and keeps the source file; a null result
        // becomes an Error, and nothing is saved.
        val compressed =
            storyVideoCompressor.compressVideo(videoFile, video.videoDescription, {}, deleteSources = false) ?: return BaseResult.Error(RuntimeException("Compression failed"))

        // Only the compressed file is saved to media storage; this method sends nothing to the
        // server.
        mediaFileStorage.saveVideo(compressed)
        return BaseResult.Success
    }

    suspend fun shareStory(
        shareStoryUUID: String,
        callbackUrl: String,
        userUUIDs: List<String>,
        comment: String?
    ) {
        try {
            storiesService.shareStory(
                ShareStoryRequest(
                    shareStoryUUID,
                    callbackUrl,
                    userUUIDs,
                    comment
                )
            )
        } catch (exception: ServerApiException) {
            // A 403 status is swallowed, so the share counts as done; every other status is
            // rethrown, and other exception types are not caught.
            if (exception.statusCode != 403) throw exception
        }
    }

    /**
     * Builds a photo upload from the server's ids and local items, with the callback url as cover,
     * and passes it to updateIfManager.
     */
    fun attachUploadedPhotos(
        items: List<StoryMedia>,
        uploadStoryData: UploadStoryData,
        requestCallbackUrl: String?
    ) {
        // A mutable copy, so each matched path can be removed. For example, paths "/a/x.jpg" and
        // "/b/x.jpg" with two ids named "x.jpg" give the first id "/a/x.jpg" and the second
        // "/b/x.jpg".
        val paths = items.map { it.path }.toMutableList()
        // Each upload id is matched to the first remaining path whose file name equals its
        // filename, and that path is not matched again. Ids with no match are dropped.
        val files = uploadStoryData.uploadIds
            .mapNotNull { data -> paths.find { it.substringAfterLast('/', it) == data.filename }
                ?.also { paths.remove(it) }
                ?.let { photoToAdd -> UploadFile(data.uuid, data.filename, photoToAdd, MediaType.Image) } }
        uploadStoriesFilesProvider.updateIfManager(
            UploadStory.Photo(
                storyUUID = uploadStoryData.storyUUID,
                cover = requestCallbackUrl,
                files = files
            )
        )
    }

    suspend fun uploadPhotoStory(callbackUrl: String?, items: ArrayList<StoryMedia>) {
        // rawOffset is in milliseconds without daylight saving, and dividing by 3600000 gives
        // whole hours truncated toward zero: +5:30 (19800000 ms) gives 5, and -3:30 gives -3.
        val timeZoneOffset = Calendar.getInstance().timeZone
            .rawOffset / 3600000
        val response = storiesService.uploadStory(UploadStoryMediaRequest(
            timeZoneOffset,
            items.toStoryMediaRequests()
        ))

        // A response without data throws NullPointerException here instead of returning.
        attachUploadedPhotos(items, response.data!!, callbackUrl)
    }

    fun attachUploadedVideos(
        uploadStoryData: UploadStoryData,
        map: Map<String, VideoStoryMedia>,
        requestCallbackUrl: String?
    ) {
        // Ids whose filename is not a key in map are dropped, as are keys that got no id.
        val files = uploadStoryData.uploadIds
            .mapNotNull { data -> map[data.filename]
                ?.let { videoToUpload -> UploadVideoFile(data.uuid, data.filename, videoToUpload.path, videoToUpload.videoDescription) } }
        uploadStoriesFilesProvider.updateIfManager(
            UploadStory.Video(
                storyUUID = uploadStoryData.storyUUID,
                cover = requestCallbackUrl,
                files = files
            )
        )
    }

    suspend fun uploadVideoStory(callbackUrl: String?, items: ArrayList<VideoStoryMedia>) {
        // Uses the same "startMs_fileName" keys as addVideosToStory, e.g. "/dcim/a.mp4" with
        // startMs 1500 becomes "1500_a.mp4".
        val map: LinkedHashMap<String, VideoStoryMedia> = LinkedHashMap()
        // Keyed by start offset and file name
        items.forEach { videos ->
            map["${videos.videoDescription.startMs}_${videos.path.substringAfterLast('/', videos.path)}"] = videos
        }
        val timeZoneOffset = Calendar.getInstance().timeZone
            .rawOffset / 3600000
        val response = storiesService.uploadStory(UploadStoryMediaRequest(
            timeZoneOffset,
            toVideoStoryMediaRequests(map)
        ))

        // Missing data ends the call without registering any upload.
        val bindUploadStoryData = response.data ?: return
        attachUploadedVideos(bindUploadStoryData, map, callbackUrl)
    }







    companion object {
        /**
         * Maps each story media to request data named after its file.
         */
        fun List<StoryMedia>.toStoryMediaRequests(): ArrayList<StoryMediaRequestData> {
            val listOfStoryData = arrayListOf<StoryMediaRequestData>()

            // The name is the text after the last '/', or the whole path when it has no slash, so
            // "/x/y/p.jpg" becomes "p.jpg".
            this.forEach { item ->
                val fileName = item.path.substringAfterLast('/', item.path)
                // Each link's settings are encoded to a JSON string, so the request carries them
                // as text and not as a nested object.
                val links = item.links.map { item ->
                    val settingsAsJson = Json.encodeToString(
                        item.settings
                    )
                    LinkRequestData(
                        url = item.getFullLink(),
                        x = item.x,
                        y = item.y,
                        z = item.z,
                        angle = item.angle,
                        w = item.w,
                        h = item.h,
                        settings = settingsAsJson
                    )
                }
                // Human tags copy only uuid and placement; nothing else from the tag is sent.
                val humanTags = item.humanTags.map {
                    HumanTagsRequestData(
                        uuid = it.uuid,
                        x = it.x,
                        y = it.y,
                        z = it.z,
                        angle = it.angle,
                        w = it.w,
                        h = it.h
                    )
                }
                // One entry per item, in list order; an empty list gives an empty request list.
                listOfStoryData.add(StoryMediaRequestData(fileName, links, humanTags))
            }
            return listOfStoryData
        }

        /**
         * Maps each entry of [map] to request data named after its key.
         */
        fun toVideoStoryMediaRequests(map: LinkedHashMap<String, VideoStoryMedia>): ArrayList<StoryMediaRequestData> {
            val fileNames = arrayListOf<StoryMediaRequestData>()

            // The name sent is the map key, not the file path, so the server sees names like
            // "1500_a.mp4".
            map.entries.forEach{ (fileName, videos) ->
                val links = videos.links.map { video ->
                    val settingsAsJson = Json.encodeToString(
                        video.settings
                    )
                    // The link fields match toStoryMediaRequests, including JSON-encoded settings.
                    LinkRequestData(
                        url = video.getFullLink(),
                        x = video.x, y = video.y, z = video.z,
                        angle = video.angle,
                        w = video.w, h = video.h,
                        settings = settingsAsJson
                    )
                }

                val humanTags = videos.humanTags.map {
                    HumanTagsRequestData(
                        uuid = it.uuid,
                        x = it.x, y = it.y, z = it.z,
                        angle = it.angle,
                        w = it.w, h = it.h
                    )
                }
                // One entry per map entry, in insertion order.
                fileNames.add(StoryMediaRequestData(fileName, links, humanTags))
            }
            return fileNames
        }



    }

    /**
     * One story by its uuid (mediaUuid picks a media item, or null): fetched, stored, emitted; when
     * the fetch fails, the stored day is emitted with the error.
     */
    fun getStory(storyUuid: String, mediaUuid: String?): Flow<DataWrapper<*>> =
        flow<DataWrapper<*>> { UserStoryFetch(storyUuid, mediaUuid, this@StoryRepository).load(this) }
            .catch { StoryLoadFlow(1, this@StoryRepository, storyUuid).load(this, it) }
            .flowOn(Dispatchers.IO)
}
