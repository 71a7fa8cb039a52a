package app.repository

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import app.data.dao.MediaCacheTask
import app.upload2.MediaStorage
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.ContentType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

// Reads device media and saves downloaded content through the media storage.
public class MediaSource(
    public val context: Context,
    public val storage: MediaStorage,
    public val mediaDao: MediaCacheTask,
) {
    public val contentResolver: ContentResolver = context.contentResolver

    /** The media store collection for the given content type. */
    public fun getContentUri(type: ContentType): Uri = when (type) {
        ContentType.Photo -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ContentType.Video -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        ContentType.None -> throw NoWhenBranchMatchedException()
    }

    /** Loads a page of media on the IO dispatcher into a new list. */
    @Suppress("UNCHECKED_CAST")
    public suspend fun loadMedia(type: ContentType, limit: Int, page: Int): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        withContext(Dispatchers.IO, QueryMediaCoroutine(this, type, limit, page, list, null) as suspend CoroutineScope.() -> Unit)
        // withContext returns only after the query coroutine finishes, so the list is fully filled
        // when it is returned.
        return list
    }

    /** Accepts only photo and video content. */
    public fun validateContentType(type: ContentType) {
        when (type) {
            // Any other content type fails with NoWhenBranchMatchedException.
            ContentType.Photo, ContentType.Video -> return
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /** Downloads the content and saves it under a name built from the last two path segments. */
    public suspend fun downloadContent(url: String, type: ContentType): BaseResult = suspendCoroutine { continuation ->
        try {
            val stream = URL(url).openStream()
            val parts = url.split("/")
            storage.saveStreamToGallery(stream, type, parts.subList(parts.size - 2, parts.size).joinToString("_"))
            continuation.resume(BaseResult.Success)
        } catch (e: IOException) {
            // Only IOException becomes an error result. Any other exception propagates to the
            // caller.
            continuation.resume(BaseResult.Error(e))
        }
    }
}
