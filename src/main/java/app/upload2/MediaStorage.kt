/*
 * Moves photos and videos between the app's cache folders, content URIs and the shared gallery.
 * Gallery saves use MediaStore inserts on Android Q and newer, and plain file copies into the
 * public Pictures or DCIM folder below that. Every cache file comes from createCacheFile, which
 * makes a folder directly under cacheDir and returns a fresh, empty file in it. copyUriToCache,
 * saveVideoThumbnail, rotateAndSavePhoto and createTempPhotoPath then fill or hand out those
 * files. Folder names are built from the companion constants, and clearTempPhotos removes only the
 * temp photo folder.
 */
package app.upload2

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.ContentType
import app.blur.BlurTransformation
import media.preview.ThumbnailTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class MediaStorage(
    val context: Context
) {

    /**
     * Deletes the temp photo folder and everything in it, and does nothing when it is absent. The
     * "story" folder from copyUriAsync and the thumbnail folder are separate folders, so they are
     * left in place.
     */
    fun clearTempPhotos() {
        val file = File(context.cacheDir, TEMP_PHOTO_DIRECTORY)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }

    /**
     * The path or URI returned by either branch is dropped here.
     */
    fun savePhoto(photo: File) {
        val resolver: ContentResolver = context.contentResolver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(resolver, photo, ContentType.Photo)
        } else {
            copyToPublicDirectory(photo, ContentType.Photo)
        }
    }

    /**
     * On Q and newer the result is the new content URI as a string, or null when the MediaStore
     * insert fails. Below Q it is the absolute path of the copied file.
     */
    fun saveVideo(video: File): String? {
        val resolver: ContentResolver = context.contentResolver
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToMediaStore(resolver, video, ContentType.Video)
        } else {
            copyToPublicDirectory(video, ContentType.Video)
        }
    }

    @Throws(FileNotFoundException::class)
    fun saveStreamToGallery(
        inputStream: InputStream,
        contentType: ContentType,
        fileName: String
    ): BaseResult {
        // The name is split at every dot, so "clip.final.mp4" gives display name "clip" and
        // extension "mp4". A name with no dot uses the whole name for both parts. An unknown
        // extension leaves mimeType null.
        val parts = fileName.split(".")
        val name = parts.first()
        val ex = parts.last()

        val resolver: ContentResolver = context.contentResolver
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ex)
        val relativePath = when (contentType) {
            ContentType.Photo -> Environment.DIRECTORY_PICTURES
            ContentType.Video -> Environment.DIRECTORY_DCIM
            // ContentType.None returns an Error before any row is inserted.
            ContentType.None -> return BaseResult.Error(IllegalArgumentException("contentType is None"))
        }
        val uri = when (contentType) {
            ContentType.Photo -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            ContentType.Video -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            ContentType.None -> return BaseResult.Error(IllegalArgumentException("contentType is None"))
        }

        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
        }

        // A failed insert returns an Error and nothing is written.
        val imageUri =
            resolver.insert(uri, contentValues) ?: return BaseResult.Error(IOException("Uri is null"))

        // The caller's stream is closed here in every case. If openOutputStream gives null, no
        // bytes are copied and Success is still returned.
        inputStream.use { inputStream ->
            resolver.openOutputStream(imageUri)?.use { outputStream ->
                inputStream.copyTo(outputStream)
            }
        }

        return BaseResult.Success
    }

    suspend fun clearTempPhotosAsync() {
        // Recursive deletion can block, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            clearTempPhotos()
        }
    }

    /** A new, empty JPEG file in the temp photo folder; returns its path. */
    suspend fun createTempPhotoPath(): String = withContext(Dispatchers.IO) {
        // The file name comes from the current time in milliseconds. The !! throws when
        // createCacheFile returns null, which happens when the folder cannot be made or an old
        // file cannot be removed.
        createCacheFile("photo_${System.currentTimeMillis()}.jpg", TEMP_PHOTO_DIRECTORY)!!.path
    }

    /**
     * Copies whatever contentPath points to into cache folder temp as "content_<last path
     * segment>.<extension>". For example, a content URI ending in "42" whose type is image/jpeg
     * gives "content_42.jpg". A null extension is written into the name as the text "null". The
     * result is null when any exception occurs during the copy.
     */
    fun copyUriToCache(contentPath: String, temp: String): File? {
        val uri = contentPath.toUri()
        // last() throws when the URI has no path segments.
        val fileName = uri.pathSegments.last()
        val contentResolver: ContentResolver = context.contentResolver
        // Content URIs get their extension from the resolver's MIME type. Any other URI gets it
        // from its file path.
        val ext = if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            MimeTypeMap.getSingleton().getExtensionFromMimeType(contentResolver.getType(uri))
        } else {
            uri.path?.let { MimeTypeMap.getFileExtensionFromUrl(File(it).toUri().toString()) }
        }

        val toDirectory = createCacheFile("content_$fileName.$ext", temp)
        var inBuffer: BufferedInputStream? = null
        var outBuffer: BufferedOutputStream? = null

        try {
            val inStream = context.contentResolver.openInputStream(uri)
            // A null input stream skips the copy, and the empty file is still returned.
            if (inStream != null) {
                inBuffer = BufferedInputStream(inStream)
                outBuffer = BufferedOutputStream(FileOutputStream(toDirectory))

                val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                var read: Int
                // read returns -1 at the end of the stream, and also stores each chunk's byte
                // count in read.
                while (inBuffer.read(buffer).also { read = it } != -1) {
                    outBuffer.write(buffer, 0, read)
                    outBuffer.flush()
                }

                outBuffer.flush()
                inStream.close()
                inBuffer.close()
                outBuffer.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            runCatching { inBuffer?.close() }
            runCatching { outBuffer?.close() }
        }

        return toDirectory
    }

    suspend fun copyUriAsync(contentPath: String): File? {
        return withContext(Dispatchers.IO) {
            // Appending "story" makes "temp_upload_photosstory", a sibling of the temp photo
            // folder rather than a folder inside it.
            val folder = StringBuilder(TEMP_PHOTO_DIRECTORY)

            folder.append("story")

            copyUriToCache(contentPath, folder.toString())
        }
    }

    /**
     * Produces a blurred 720x1280 frame of the video as a JPEG at quality 100. It is saved as
     * story_<millis>.jpg in the "temp_upload_stories_videos" cache folder. The result is null when
     * no bitmap arrives or the file cannot be created.
     */
    suspend fun saveVideoThumbnail(contentPath: String): File? {
        var bitmap: Bitmap? = null
        val target = "${STORIES_MEDIA_DIRECTORY}videos"

        // First frame of the video, blurred, delivered through the target
        bitmap = suspendCoroutine<Bitmap?> { continuation ->
            Glide.with(context)
                .asBitmap()
                .load(contentPath)
                .frame(0)
                .override(720, 1280)
                .apply(RequestOptions().transform(BlurTransformation()))
                .into(ThumbnailTarget(continuation))
        }

        if (bitmap == null) return null

        val folder = createCacheFile("story_${System.currentTimeMillis()}.jpg", target) ?: return null

        val outStream = FileOutputStream(folder)
        val quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outStream)
        outStream.flush()
        outStream.close()

        return folder
    }

    /**
     * Copies the photo into the temp folder, then reads its EXIF orientation. It rotates the
     * pixels to match and overwrites the same copy as a JPEG at quality 70. Only the 90, 180 and
     * 270 tags rotate. Every other tag maps to 0, but the image is still re-encoded.
     */
    fun rotateAndSavePhoto(contentPath: String): File? {
        val newFile = copyUriToCache(contentPath, TEMP_PHOTO_DIRECTORY) ?: return null
        val exif = ExifInterface(newFile.absolutePath)
        val defaultAttributeType = ExifInterface.ORIENTATION_NORMAL
        val type = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, defaultAttributeType)
        val numRotate = when (type) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

        val bitmap = BitmapFactory.decodeFile(newFile.path)
        val w = bitmap.width
        val h = bitmap.height

        val matrix = Matrix()
        // For example, ORIENTATION_ROTATE_90 gives a 90° turn, so a 4000x3000 source becomes a
        // 3000x4000 bitmap.
        matrix.postRotate(numRotate.toFloat())

        // The final true turns on bitmap filtering while the pixels are transformed.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)

        val outputStream = FileOutputStream(newFile)
        rotated.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
        outputStream.flush()
        outputStream.close()

        return newFile
    }

    /** The photo at [contentPath] cut to the middle 4:5 (or square) frame, as a new cache file. */
    suspend fun cropPhoto(contentPath: String): File = PhotoCropTask(this, contentPath).crop()

    /** Removes a file that this storage wrote (MediaSource.deleteFile). */
    fun deleteFile(file: File): Boolean = file.delete()

    fun isContentUri(contentPath: String): Boolean {
        // Only the string prefix is checked, so any path starting with "content" matches, with or
        // without "://".
        return contentPath.startsWith(ContentResolver.SCHEME_CONTENT)
    }

    /**
     * Uses mkdir rather than mkdirs, so only the last folder level is created and its parent must
     * already exist. A newly made folder is marked deleteOnExit.
     */
    fun createCacheFile(name: String, folder: String): File? {
        val newFolder = File(context.cacheDir, folder)
        if (!newFolder.exists()) {
            if (newFolder.mkdir()) {
                newFolder.deleteOnExit()
            } else if (!newFolder.isDirectory) {
                // Several crops run at once: another one may have made the folder in between.
                return null
            }
        }
        // Any file already at this name is deleted and recreated, so callers always get an empty
        // file. The result is null when the old file cannot be deleted.
        val newFile = File(newFolder, name)

        if (newFile.exists()) {
            if (newFile.delete()) {
                newFile.createNewFile()
            } else {
                return null
            }
        }

        // After the branch above this call finds the file already there and returns false. In both
        // paths the file exists on return, unless createNewFile throws IOException.
        newFile.createNewFile()
        return newFile
    }

    private companion object {
        /**
         * Also used as the prefix of the "story" folder made in copyUriAsync.
         */
        const val TEMP_PHOTO_DIRECTORY = "temp_upload_photos"

        /**
         * The trailing underscore joins the suffix appended by callers, such as "videos" in
         * saveVideoThumbnail.
         */
        const val STORIES_MEDIA_DIRECTORY = "temp_upload_stories_"

        /**
         * Photos are tagged by their file extension (image/png when unknown) and videos video/mp4,
         * whatever the file holds. A null
         * output stream throws at the !!.
         */
        fun saveToMediaStore(
            resolver: ContentResolver,
            file: File,
            contentType: ContentType
        ): String? {
            // ContentType.None throws before any insert. A null URI from either insert makes the
            // whole method return null with nothing written.
            val uri = when (contentType) {
                ContentType.Photo -> {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                        put(
                            MediaStore.MediaColumns.MIME_TYPE,
                            MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase())
                                ?: "image/png"
                        )
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                    }

                    resolver.insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                }

                ContentType.Video -> {
                    val contentValues = ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                        put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
                    }

                    resolver.insert(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        contentValues
                    )
                }

                ContentType.None -> throw IllegalArgumentException("contentType is None")
            }

            // Bytes are copied only when the insert produced a row.
            uri?.let {
                FileInputStream(file).use { inputStream ->
                    resolver.openOutputStream(it)!!.use { outputStream ->
                        inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
                    }
                }
            }

            return uri?.toString()
        }

        /**
         * Copies the file into the public Pictures or DCIM folder under its own name. A file
         * already there with that name is overwritten. Returns the absolute destination path.
         */
        fun copyToPublicDirectory(file: File, contentType: ContentType): String {
            val directoryType = when (contentType) {
                ContentType.Photo -> Environment.DIRECTORY_PICTURES
                ContentType.Video -> Environment.DIRECTORY_DCIM
                ContentType.None -> throw IllegalArgumentException("contentType is None")
            }

            val destinationDirectory = Environment.getExternalStoragePublicDirectory(directoryType)
            val destinationFile = File(destinationDirectory, file.name)

            file.inputStream().use { inputStream ->
                destinationFile.outputStream().use { outputStream ->
                    inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE)
                }
            }

            return destinationFile.absolutePath
        }
    }
}
