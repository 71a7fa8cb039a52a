package app.domain

import com.torribex.live.domain.models.UploadInfo
import kotlinx.coroutines.flow.SharedFlow

/**
 * Uploads the files of a created post in the background and reports finished uploads.
 */
interface UploadFilesProvider {
    val uploadEvents: SharedFlow<UploadInfo?>
}
