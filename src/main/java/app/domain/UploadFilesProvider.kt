package app.domain

import com.torribex.live.domain.models.UploadInfo
import com.torribex.live.domain.models.UploadPost
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

/**
 * Uploads the files of a created post in the background and reports finished uploads.
 */
interface UploadFilesProvider {
    val uploadEvents: SharedFlow<UploadInfo?>

    /** The scope the uploads run in; they outlive the screen that started them. */
    val scope: CoroutineScope

    /** Compresses and uploads the files of [post]; [background] picks the server's asynchronous upload. */
    suspend fun uploadPost(post: UploadPost, background: Boolean)
}
